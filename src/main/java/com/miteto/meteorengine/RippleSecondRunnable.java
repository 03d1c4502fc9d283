/*
 * Task posted at the step3 mark of PlainRenderer.startSequence. It starts the fade-in over the
 * delay with the shared accelerate interpolator, then a ripple in secondaryColor.
 */
package com.miteto.meteorengine;

class RippleSecondRunnable implements Runnable {
    final PlainRenderer renderer;
    final long delay;
    final long duration;

    RippleSecondRunnable(PlainRenderer plainAnimator, long delay, long duration) {
        this.renderer = plainAnimator;
        this.delay = delay;
        this.duration = duration;
    }

    @Override
    public void run() {
        renderer.fadeIn(delay, BaseMeteorView.accelerateInterpolator);
        renderer.startRipple(renderer.config.secondaryColor, duration);
    }
}
