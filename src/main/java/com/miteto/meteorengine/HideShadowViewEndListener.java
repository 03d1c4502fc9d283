/*
 * Listener that BaseMeteorView.fadeOut attaches to its alpha animation, so that the shadow view is
 * hidden once the fade-out ends.
 */
package com.miteto.meteorengine;

import android.view.View;
import android.view.animation.Animation;

import com.miteto.meteorengine.util.AnimationListenerAdapter;

class HideShadowViewEndListener extends AnimationListenerAdapter {

    final BaseMeteorView view;

    HideShadowViewEndListener(BaseMeteorView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation){
        // INVISIBLE keeps the view's layout space.
        view.shadowView.setVisibility(View.INVISIBLE);
    }
}
