/*
 * Runs each cut-in in its own overlay window. onStartCommand gets a renderer from the subclass,
 * adds its view to the window manager and defers play() to the first layout pass. The views map
 * lets Renderer.finish() route back through finish(Renderer) and remove exactly that window.
 * Several runs can overlap, and the service stops only once the map is empty; onDestroy removes
 * any windows still left.
 */
package com.miteto.manager;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

/**
 * A service that shows cut-ins. Each start reads the long extra "cutin_id" and asks
 * onCreateRenderer for a renderer, whose view is shown full-screen over other apps, played after
 * its first layout and removed when the renderer finishes. The service stops itself when the last
 * view is gone.
 */
public abstract class RenderTarget extends Service {

    /**
     * Renderer does not override equals or hashCode, so keys compare by identity. There is one
     * entry per window added, put in before addView and taken out before removeView.
     */
    private final Map<Renderer, View> views = new HashMap<Renderer, View>();

    /**
     * Called on the main thread for each start; -1 asks for the sample engine. Returns null when
     * there is nothing to show.
     */
    protected abstract Renderer onCreateRenderer(Intent intent, long data);

    @Override
    public IBinder onBind(Intent intent) {
        // This is a started-only service, so binding is refused.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing cutin_id extra reads as 0, not -1, so it does not ask for the sample engine.
        final Renderer renderer = onCreateRenderer(intent, intent.getLongExtra("cutin_id", 0));
        if (renderer != null) {
            final View view = renderer.createView(this);
            // API 26 and later use the overlay window type, and older versions use the phone type.
            // The two flags let focus and touches pass through to the apps below.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    PixelFormat.TRANSLUCENT);
            views.put(renderer, view);
            getWindowManager().addView(view, params);
            // play() reads the laid-out sizes, so it waits for the first layout.
            view.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            renderer.play();
                        }
                    });
        }
        // If the process is killed, the system will not recreate the service to redeliver this
        // start.
        return START_NOT_STICKY;
    }

    void finish(Renderer renderer) {
        // A second finish for the same renderer finds no entry and does nothing.
        View view = views.remove(renderer);
        if (view != null) {
            getWindowManager().removeView(view);
            if (views.isEmpty()) {
                stopSelf();
            }
        }
    }

    @Override
    public void onDestroy() {
        for (View view : views.values()) {
            getWindowManager().removeView(view);
        }
        views.clear();
        super.onDestroy();
    }

    private WindowManager getWindowManager() {
        return (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    }
}
