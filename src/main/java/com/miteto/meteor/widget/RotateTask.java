/*
 * Runs on the UI thread via post, rotating the image by one button tick's degrees and redrawing.
 */
package com.miteto.meteor.widget;

class RotateTask implements Runnable {
    final int degrees;
    final ResizableImageView owner;

    RotateTask(ResizableImageView resizableImageView, int degrees) {
        owner = resizableImageView;
        this.degrees = degrees;
    }

    public void run() {
        owner.rotateImage(degrees);
    }
}
