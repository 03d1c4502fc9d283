/*
 * Box1T version of Box1BReturnListener, differing only in the target method. No duration is stored
 * because slideBox1TOut takes just time and value.
 */
package com.miteto.meteorengine;

import android.view.animation.Animation;

import com.miteto.meteorengine.util.AnimationListenerAdapter;

/**
 * Stores the arguments for a slideBox1TOut call that is made once the animation it is set on ends.
 */
class Box1TReturnListener extends AnimationListenerAdapter {

    final MeteorBoxLayer box;
    final long time;
    final float value;

    Box1TReturnListener(MeteorBoxLayer box, long time, float value) {
        this.box = box;
        this.time = time;
        this.value = value;
    }

    @Override
    public void onAnimationEnd(Animation animation){
        box.slideBox1TOut(time, value);
    }
}
