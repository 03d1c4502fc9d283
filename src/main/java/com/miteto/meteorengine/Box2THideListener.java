/*
 * Hides box2T of the given MeteorBoxLayer when the watched animation ends, without starting
 * another step. Box2TShowListener is the counterpart that continues the chain.
 */
package com.miteto.meteorengine;

import android.view.View;
import android.view.animation.Animation;

import com.miteto.meteorengine.util.AnimationListenerAdapter;

class Box2THideListener extends AnimationListenerAdapter {

    final MeteorBoxLayer box;

    Box2THideListener(MeteorBoxLayer box) {
        this.box = box;
    }

    @Override
    public void onAnimationEnd(Animation animation){
        // INVISIBLE hides box2T but keeps its layout space, unlike GONE.
        box.box2T.setVisibility(View.INVISIBLE);
    }
}
