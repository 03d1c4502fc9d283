/*
 * Logo counterpart of Box1BShowListener. Its values are fixed when it is built and forwarded to
 * slideLogo as they are. LogoSlideListener takes the same time and value for the later
 * slideLogoOut call.
 */
package com.miteto.meteorengine;

import android.view.animation.Animation;

import com.miteto.meteorengine.util.AnimationListenerAdapter;

/**
 * Starts slideLogo with the stored time, value and duration once the animation it is set on has
 * ended.
 */
class LogoShowListener extends AnimationListenerAdapter {

    final MeteorBoxLayer box;
    final long time;
    final float value;
    final long duration;

    LogoShowListener(MeteorBoxLayer box, long time, float value, long duration) {
        this.box = box;
        this.time = time;
        this.value = value;
        this.duration = duration;
    }

    @Override
    public void onAnimationEnd(Animation animation){
        box.slideLogo(time, value, duration);
    }
}
