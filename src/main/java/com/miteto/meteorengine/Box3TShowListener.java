/*
 * Box 3 counterpart of Box2TShowListener. It stores time and value for slideBox3TOut and no
 * duration, since that method takes only those two.
 */
package com.miteto.meteorengine;

import android.view.animation.Animation;

import com.miteto.meteorengine.util.AnimationListenerAdapter;

/**
 * Stores the arguments for a slideBox3TOut call that is made once the animation it is set on ends.
 */
class Box3TShowListener extends AnimationListenerAdapter {

    final MeteorBoxLayer box;
    final long time;
    final float value;

    Box3TShowListener(MeteorBoxLayer box, long time, float value) {
        this.box = box;
        this.time = time;
        this.value = value;
    }

    @Override
    public void onAnimationEnd(Animation animation){
        box.slideBox3TOut(time, value);
    }
}
