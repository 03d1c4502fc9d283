package com.miteto.meteor.widget;

import android.view.View;

import com.miteto.meteorengine.util.DisplayUtil;

/**
 * Maps each held control to one step of zoom, rotation or crop width, repeated every 20 ms by the
 * base class.
 */
class ControlTouchListener extends RepeatTouchListener {
    final View cropGrowView;
    final View cropShrinkView;
    final View rotateLeftView;
    final View rotateRightView;
    final float stepPx;
    final View zoomInView;
    final View zoomOutView;

    final ResizableImageView owner2;

    ControlTouchListener(ResizableImageView owner, View zoomInView, View zoomOutView, View cropGrowViewView, View cropShrinkView, View rotateRightView, View rotateLeftView) {
        super(owner);
        this.owner2 = owner;
        this.zoomInView = zoomInView;
        this.zoomOutView = zoomOutView;
        this.cropGrowView = cropGrowViewView;
        this.cropShrinkView = cropShrinkView;
        this.rotateRightView = rotateRightView;
        this.rotateLeftView = rotateLeftView;
        // One dp in px, the crop width change per tick.
        stepPx = DisplayUtil.dpToPx(this.owner2.getResources(), 1);
    }

    @Override
    public void onPressReleased(View view) {
        // Only the views wired to rotation schedule hiding the angle hint.
        if (view.equals(cropGrowView) || view.equals(cropShrinkView)) {
            owner2.scheduleHintHide();
        }
    }

    @Override
    public void onPressHeld(View view, boolean z) {
        if (view.equals(zoomInView)) {
            owner2.postZoom(1.02F);
        } else if (view.equals(zoomOutView)) {
            owner2.postZoom(0.98F);
        } else if (view.equals(cropGrowView)) {
            if (z) {
                // Stamped on the first tick only, so a HideHintTask from an earlier release sees a
                // newer time and leaves the hint shown.
                owner2.touchTime = System.currentTimeMillis();
            }
            owner2.postRotate(1);
        } else if (view.equals(cropShrinkView)) {
            if (z) {
                owner2.touchTime = System.currentTimeMillis();
            }
            owner2.postRotate(-1);
        }

        if (view.equals(rotateRightView)) {
            owner2.resizeCropArea(stepPx);
        } else if (view.equals(rotateLeftView)) {
            owner2.resizeCropArea(-stepPx);
        }
    }
}
