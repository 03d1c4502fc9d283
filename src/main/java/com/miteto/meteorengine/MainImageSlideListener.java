/*
 * Animation listener that, when its animation ends, asks the box layer to slide the main image
 * out, passing on the time and value fixed when the listener was built.
 */
package com.miteto.meteorengine;

import android.view.animation.Animation;

import com.miteto.meteorengine.util.AnimationListenerAdapter;

class MainImageSlideListener extends AnimationListenerAdapter {

    final MeteorBoxLayer box;
    final long time;
    final float value;

    MainImageSlideListener(MeteorBoxLayer box, long time, float value) {
        this.box = box;
        this.time = time;
        this.value = value;
    }

    @Override
    public void onAnimationEnd(Animation animation){
        box.slideMainImageOut(time, value);
    }
}
