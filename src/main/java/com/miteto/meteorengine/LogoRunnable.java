package com.miteto.meteorengine;

import android.view.animation.LinearInterpolator;

/**
 * Starts the foregroundColor ripple with a fresh linear interpolator; it does not animate the
 * logo.
 */
class LogoRunnable implements Runnable {
    final PlainRenderer renderer;
    final long duration;

    LogoRunnable(PlainRenderer plainAnimator, long duration) {

        this.renderer = plainAnimator;

        this.duration = duration;
    }

    @Override
    public void run() {
        renderer.startRipple(renderer.config.foregroundColor, duration, new LinearInterpolator());
    }
}
