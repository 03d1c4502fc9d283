/*
 * Pairs with LogoShowListener. That one calls slideLogo with a duration, while this one calls
 * slideLogoOut, which takes only time and value, so no duration is stored.
 */
package com.miteto.meteorengine;

import android.view.animation.Animation;

import com.miteto.meteorengine.util.AnimationListenerAdapter;

/**
 * Stores the arguments for a slideLogoOut call that is made once the animation it is set on ends.
 */
class LogoSlideListener extends AnimationListenerAdapter {

    final MeteorBoxLayer box;
    final long time;
    final float value;

    LogoSlideListener(MeteorBoxLayer box, long time, float value) {
        this.box = box;
        this.time = time;
        this.value = value;
    }

    @Override
    public void onAnimationEnd(Animation animation){
        box.slideLogoOut(time, value);
    }
}
