/*
 * Task posted at the 700 mark of startSequence. It slides shadow1 in with overshoot and leaves it
 * resting offset pixels behind the main image.
 */
package com.miteto.meteorengine;

class ShadowOneRunnable implements Runnable {
    final PlainRenderer renderer;
    final float offset;
    final long duration;

    ShadowOneRunnable(PlainRenderer plainAnimator, long duration, float offset) {

        this.renderer = plainAnimator;
        this.duration = duration;
        this.offset = offset;
    }

    @Override
    public void run() {
        renderer.slideShadow(renderer.shadow1, duration, offset);
    }
}
