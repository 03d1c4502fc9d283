/*
 * Base class for one cut-in run, bound to the RenderTarget passed in. The target also serves as
 * its Context, and finish() hands the run back to that target.
 */
package com.miteto.manager;

import android.content.Context;
import android.view.View;

/**
 * One cut-in run shown by a {@link RenderTarget}: it builds its view, plays once the view is laid
 * out, and calls finish() when its animation has ended.
 */
public abstract class Renderer {

    private final RenderTarget target;

    public Renderer(RenderTarget target) {
        this.target = target;
    }

    protected Context getContext() {
        return target;
    }

    public abstract View createView(Context context);

    public abstract void play();

    /**
     * Does nothing here, and nothing in this base class calls it.
     */
    public void restart() {
    }

    /**
     * Removes the view from the screen; the target stops when no run is left.
     */
    public void finish() {
        target.finish(this);
    }
}
