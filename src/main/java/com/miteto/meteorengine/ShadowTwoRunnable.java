package com.miteto.meteorengine;

/**
 * Slides shadow2 using the 16 dp value held in the field named shadow1.
 */
class ShadowTwoRunnable implements Runnable {
    final PlainRenderer renderer;
    final long duration;
    final float shadow1;

    ShadowTwoRunnable(PlainRenderer plainAnimator, long duration, float shadow1) {
        this.renderer = plainAnimator;
        this.duration = duration;
        this.shadow1 = shadow1;
    }

    @Override
    public void run() {
        renderer.slideShadow(renderer.shadow2, duration, shadow1);
    }
}
