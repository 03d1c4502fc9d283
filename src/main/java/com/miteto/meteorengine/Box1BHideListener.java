/*
 * End-of-animation hook that hides box1B of the given MeteorBoxLayer. The view stays hidden until
 * something makes it visible again.
 */
package com.miteto.meteorengine;

import android.view.View;
import android.view.animation.Animation;

import com.miteto.meteorengine.util.AnimationListenerAdapter;

class Box1BHideListener extends AnimationListenerAdapter {

    final MeteorBoxLayer box;

    Box1BHideListener(MeteorBoxLayer box) {
        this.box = box;
    }

    @Override
    public void onAnimationEnd(Animation animation){
        // INVISIBLE hides box1B but keeps its layout space.
        box.box1B.setVisibility(View.INVISIBLE);
    }
}
