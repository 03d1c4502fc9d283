/*
 * Runs on the UI thread via post, applying one crop-width step to the overlay and redrawing.
 */
package com.miteto.meteor.widget;

class CropResizeTask implements Runnable {
    final float delta;
    final ResizableImageView owner;

    CropResizeTask(ResizableImageView resizableImageView, float delta) {
        owner = resizableImageView;
        this.delta = delta;
    }

    public void run() {
        owner.cropOverlay.resize(delta);
        owner.invalidate();
    }
}
