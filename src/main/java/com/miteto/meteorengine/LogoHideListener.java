/*
 * End-of-animation hook that hides the logo of the given MeteorBoxLayer and starts nothing
 * further. LogoSpinEndListener does the same for MeteorController's logo.
 */
package com.miteto.meteorengine;

import android.view.View;
import android.view.animation.Animation;

import com.miteto.meteorengine.util.AnimationListenerAdapter;

class LogoHideListener extends AnimationListenerAdapter {

    final MeteorBoxLayer box;

    LogoHideListener(MeteorBoxLayer box) {
        this.box = box;
    }

    @Override
    public void onAnimationEnd(Animation animation){
        // INVISIBLE hides the image but keeps its layout space, unlike GONE.
        box.logo.setVisibility(View.INVISIBLE);
    }
}
