/*
 * Starts PlainRenderer's foreground ripple when posted. The interpolator is built inside run(), so
 * each execution gets its own instance, and the colour is read from config at run time.
 */
package com.miteto.meteorengine;

import android.view.animation.LinearInterpolator;

/**
 * Starts the foregroundColor ripple with a fresh linear interpolator.
 */
class ForegroundRippleTask implements Runnable {
    final PlainRenderer renderer;
    final long duration;

    ForegroundRippleTask(PlainRenderer plainAnimator, long duration) {

        this.renderer = plainAnimator;

        this.duration = duration;
    }

    @Override
    public void run() {
        renderer.startRipple(renderer.config.foregroundColor, duration, new LinearInterpolator());
    }
}
