/*
 * Animation listener that hides the slash and line-shower views once their fade-out ends; both
 * become INVISIBLE, so they keep their layout space, and nothing else in the sequence is started.
 */
package com.miteto.meteorengine;

import android.view.View;
import android.view.animation.Animation;

import com.miteto.meteorengine.util.AnimationListenerAdapter;

/**
 * Hides both slashLine and lineShower together when the animation ends.
 */
class SlashFadeEndListener extends AnimationListenerAdapter {
    final MeteorController controller;

    SlashFadeEndListener(MeteorController controller) {

        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        controller.slashLine.setVisibility(View.INVISIBLE);
        controller.lineShower.setVisibility(View.INVISIBLE);
    }
}
