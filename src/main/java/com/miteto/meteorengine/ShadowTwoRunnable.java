/*
 * Posted at the step4 mark of PlainRenderer.startSequence, so shadow2 is the first image layer to
 * arrive. It overshoots into place and rests behind both shadow1 and the main image.
 */
package com.miteto.meteorengine;

/**
 * Slides shadow2 by the 16 dp offset.
 */
class ShadowTwoRunnable implements Runnable {
    final PlainRenderer renderer;
    final long duration;
    final float offset;

    ShadowTwoRunnable(PlainRenderer plainAnimator, long duration, float offset) {
        this.renderer = plainAnimator;
        this.duration = duration;
        this.offset = offset;
    }

    @Override
    public void run() {
        renderer.slideShadow(renderer.shadow2, duration, offset);
    }
}
