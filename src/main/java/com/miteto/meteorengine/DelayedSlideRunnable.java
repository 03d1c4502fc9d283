package com.miteto.meteorengine;

import android.view.animation.Animation;

import com.miteto.meteorengine.util.AnimationListenerAdapter;

/**
 * An animation listener, not a Runnable: when the animation ends it starts slideBackMain with the
 * stored values.
 */
class DelayedSlideRunnable extends AnimationListenerAdapter {

    final MeteorController meteorController;
    final long duration;
    final float offset;
    final long delay;

    DelayedSlideRunnable(MeteorController meteorController, long duration, float offset, long delay) {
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
