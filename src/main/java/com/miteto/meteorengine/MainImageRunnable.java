/*
 * Delayed task that slides the renderer's main image in from off screen with zero rest offset,
 * last of the three image layers.
 */
package com.miteto.meteorengine;

class MainImageRunnable implements Runnable {
    final PlainRenderer renderer;
    final long duration;

    MainImageRunnable(PlainRenderer plainAnimator, long duration) {
        this.renderer = plainAnimator;
        this.duration = duration;
    }

    @Override
    public void run() {
        renderer.slideShadow(renderer.mainImage, duration, 0);
    }
}
