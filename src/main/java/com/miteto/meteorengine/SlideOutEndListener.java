/*
 * Animation listener for the main image's slide-out that hides the controller's mainImage through
 * its field on completion; it starts no further step, so any follow-up must be triggered
 * elsewhere.
 */
package com.miteto.meteorengine;

import android.view.View;
import android.view.animation.Animation;

import com.miteto.meteorengine.util.AnimationListenerAdapter;

/**
 * At the end of the animation, mainImage becomes INVISIBLE rather than GONE, so its layout space
 * stays reserved.
 */
class SlideOutEndListener extends AnimationListenerAdapter {
    final MeteorController meteorController;

    SlideOutEndListener(MeteorController meteorController) {

        this.meteorController = meteorController;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        meteorController.mainImage.setVisibility(View.INVISIBLE);
    }
}
