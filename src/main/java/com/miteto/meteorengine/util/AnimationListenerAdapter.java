/*
 * Base class for the engine's animation listeners: every callback is empty, so a subclass
 * overrides only the ones it needs, such as onAnimationEnd.
 */
package com.miteto.meteorengine.util;

import android.view.animation.Animation;

/**
 * An AnimationListener whose methods do nothing; subclasses override what they need.
 */
public class AnimationListenerAdapter implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
