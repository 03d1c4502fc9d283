/*
 * Box1T version of Box1BShowListener. The three values are captured at construction and passed on
 * unchanged, so the next slide uses the timing known when the listener was made, not the state
 * when the animation ends.
 */
package com.miteto.meteorengine;

import android.view.animation.Animation;

import com.miteto.meteorengine.util.AnimationListenerAdapter;

/**
 * Starts slideBox1TReturn with the stored time, value and duration once the animation it is set on
 * has ended.
 */
class Box1TShowListener extends AnimationListenerAdapter {

    final MeteorBoxLayer box;
    final long time;
    final float value;
    final long duration;

    Box1TShowListener(MeteorBoxLayer box, long time, float value, long duration) {
        this.box = box;
        this.time = time;
        this.value = value;
        this.duration = duration;
    }

    @Override
    public void onAnimationEnd(Animation animation){
        box.slideBox1TReturn(time, value, duration);
    }
}
