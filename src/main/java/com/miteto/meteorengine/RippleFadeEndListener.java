/*
 * Finishes the sequence once the ripple fade-out completes; it reads the controller's
 * rippleBackground field directly, so that view must be set before the fade runs or the callback
 * throws.
 */
package com.miteto.meteorengine;

import android.view.View;
import android.view.animation.Animation;

import com.miteto.meteorengine.util.AnimationListenerAdapter;

/**
 * Hides rippleBackground first, then calls finish(), when the ripple's fade out ends.
 */
class RippleFadeEndListener extends AnimationListenerAdapter {
    final MeteorController controller;

    RippleFadeEndListener(MeteorController controller) {

        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        controller.rippleBackground.setVisibility(View.INVISIBLE);
        controller.finish();
    }
}
