/*
 * Runs on the UI thread via post, applying one zoom tick's factor to the image matrix and
 * redrawing.
 */
package com.miteto.meteor.widget;

class ZoomTask implements Runnable {
    final float factor;
    final ResizableImageView owner;

    ZoomTask(ResizableImageView resizableImageView, float factor) {
        owner = resizableImageView;
        this.factor = factor;
    }

    @Override
    public void run() {
        owner.zoomImage(factor);
    }
}
