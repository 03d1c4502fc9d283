/*
 * First timed task of PlainRenderer.startSequence: it starts a backgroundColor ripple and the logo
 * bounce, both over the same duration.
 */
package com.miteto.meteorengine;

class RippleStartRunnable implements Runnable {
    final PlainRenderer renderer;
    final long duration;

    RippleStartRunnable(PlainRenderer plainAnimator, long duration) {

        this.renderer = plainAnimator;

        this.duration = duration;
    }

    @Override
    public void run() {
        renderer.startRipple(renderer.config.backgroundColor, duration);
        renderer.bounceLogo(duration);
    }
}
