package com.miteto.meteorengine;

/**
 * Slides shadow1 by the smaller 8 dp offset, after shadow2 has started.
 */
class ShadowOneRunnable implements Runnable {
    final PlainRenderer renderer;
    final float shadowSlide2;
    final long duration;

    ShadowOneRunnable(PlainRenderer plainAnimator, long duration, float shadowSlide2) {

        this.renderer = plainAnimator;
        this.duration = duration;
        this.shadowSlide2 = shadowSlide2;
    }

    @Override
    public void run() {
        renderer.slideShadow(renderer.shadow1, duration, shadowSlide2);
    }
}
