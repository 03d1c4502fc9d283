/*
 * Hides the rotation angle text, but only if no rotate press has started since this was scheduled,
 * which it detects by an unchanged touchTime.
 */
package com.miteto.meteor.widget;

class HideHintTask implements Runnable {
    final ResizableImageView owner;
    final long scheduledTime;

    HideHintTask(ResizableImageView resizableImageView, long scheduledTime) {
        owner = resizableImageView;
        this.scheduledTime = scheduledTime;
    }

    public void run() {
        if (scheduledTime == owner.touchTime) {
            owner.showAngle = false;
            owner.invalidate();
        }
    }
}
