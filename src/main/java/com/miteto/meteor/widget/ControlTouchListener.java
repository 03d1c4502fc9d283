/*
 * Turns repeated presses on six control buttons into image actions: each timer tick zooms, rotates
 * or resizes the crop frame by posting a task to the view. Releasing a rotate button schedules
 * hiding of the angle hint.
 */
package com.miteto.meteor.widget;

import android.view.View;

import com.miteto.meteorengine.util.DisplayUtil;

class ControlTouchListener extends RepeatTouchListener {
    final View rotateRightView;
    final View rotateLeftView;
    final View cropShrinkView;
    final View cropGrowView;
    final float stepPx;
    final View zoomInView;
    final View zoomOutView;

    ControlTouchListener(ResizableImageView owner, View zoomInView, View zoomOutView, View rotateRightView, View rotateLeftView, View cropGrowView, View cropShrinkView) {
        super(owner);
        this.zoomInView = zoomInView;
        this.zoomOutView = zoomOutView;
        this.rotateRightView = rotateRightView;
        this.rotateLeftView = rotateLeftView;
        this.cropGrowView = cropGrowView;
        this.cropShrinkView = cropShrinkView;
        // One density-independent pixel per tick, so the crop width changes at the same physical
        // speed on every screen.
        stepPx = DisplayUtil.dpToPx(owner.getResources(), 1);
    }

    @Override
    public void onPressReleased(View view) {
        if (view.equals(rotateRightView) || view.equals(rotateLeftView)) {
            owner.scheduleHintHide();
        }
    }

    @Override
    public void onPressHeld(View view, boolean firstTick) {
        // Runs on the repeat timer's thread every 20 ms; at 1.02 per tick, a one-second hold zooms
        // by about 1.02^50 ≈ 2.7.
        if (view.equals(zoomInView)) {
            owner.postZoom(1.02F);
        } else if (view.equals(zoomOutView)) {
            owner.postZoom(0.98F);
        } else if (view.equals(rotateRightView)) {
            if (firstTick) {
                // Marks when the press started; HideHintTask compares this stamp, so a hide
                // scheduled by an earlier release is skipped.
                owner.touchTime = System.currentTimeMillis();
            }
            owner.postRotate(1);
        } else if (view.equals(rotateLeftView)) {
            if (firstTick) {
                owner.touchTime = System.currentTimeMillis();
            }
            owner.postRotate(-1);
        }

        if (view.equals(cropGrowView)) {
            owner.resizeCropArea(stepPx);
        } else if (view.equals(cropShrinkView)) {
            owner.resizeCropArea(-stepPx);
        }
    }
}
