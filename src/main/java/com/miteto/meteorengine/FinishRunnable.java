/*
 * Delayed task that starts the renderer's foreground collapse with a duration of 450 passed
 * through scaleDuration.
 */
package com.miteto.meteorengine;

class FinishRunnable implements Runnable {
    final PlainRenderer renderer;

    FinishRunnable(PlainRenderer plainAnimator) {

        this.renderer = plainAnimator;
    }

    @Override
    public void run() {
        renderer.hideForeground(renderer.scaleDuration(450));
    }
}
