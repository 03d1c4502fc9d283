/*
 * Bridges the main image's animation to MeteorController.slideBackMain. Duration, offset and delay
 * are fixed when the listener is built. The delay is passed on as an argument rather than applied
 * here, so this listener adds no wait of its own.
 */
package com.miteto.meteorengine;

import android.view.animation.Animation;

import com.miteto.meteorengine.util.AnimationListenerAdapter;

/**
 * When the main image's slide in ends, it starts slideBackMain with the stored values.
 */
class MainImageSlideEndListener extends AnimationListenerAdapter {

    final MeteorController meteorController;
    final long duration;
    final float offset;
    final long delay;

    MainImageSlideEndListener(MeteorController meteorController, long duration, float offset, long delay) {
        this.meteorController = meteorController;
        this.duration = duration;
        this.offset = offset;
        this.delay = delay;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        meteorController.slideBackMain(duration, offset, delay);
    }
}
