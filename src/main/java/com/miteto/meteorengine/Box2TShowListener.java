/*
 * Passes time and value to slideBox2TOut, its only call. Unlike Box1TShowListener, it stores no
 * duration and has no separate return step.
 */
package com.miteto.meteorengine;

import android.view.animation.Animation;

import com.miteto.meteorengine.util.AnimationListenerAdapter;

/**
 * Stores the arguments for a slideBox2TOut call that is made once the animation it is set on ends.
 */
class Box2TShowListener extends AnimationListenerAdapter {

    final MeteorBoxLayer box;
    final long time;
    final float value;

    Box2TShowListener(MeteorBoxLayer box, long time, float value) {
        this.box = box;
        this.time = time;
        this.value = value;
    }

    @Override
    public void onAnimationEnd(Animation animation){
        box.slideBox2TOut(time, value);
    }
}
