/*
 * Attached to an animation of MeteorController's logo view. When that animation ends, the logo is
 * left hidden and nothing else starts, so showing it again needs its visibility reset.
 */
package com.miteto.meteorengine;

import android.view.View;
import android.view.animation.Animation;

import com.miteto.meteorengine.util.AnimationListenerAdapter;

/**
 * At the end of the animation, the logo becomes INVISIBLE rather than GONE, so its layout space
 * stays reserved.
 */
class LogoSpinEndListener extends AnimationListenerAdapter {
    final MeteorController meteorController;

    LogoSpinEndListener(MeteorController meteorController) {

        this.meteorController = meteorController;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        meteorController.logo.setVisibility(View.INVISIBLE);
    }
}
