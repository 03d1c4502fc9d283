/*
 * Ends the box layer's run. When box3T's animation ends, it hides box3T and calls
 * MeteorBoxLayer.finish, whereas the other hide listeners only hide their view.
 */
package com.miteto.meteorengine;

import android.view.View;
import android.view.animation.Animation;

import com.miteto.meteorengine.util.AnimationListenerAdapter;

class Box3THideListener extends AnimationListenerAdapter {

    final MeteorBoxLayer box;

    Box3THideListener(MeteorBoxLayer box) {
        this.box = box;
    }

    @Override
    public void onAnimationEnd(Animation animation){
        // box3T, the last piece to leave, goes invisible before finish is called. An ended animation that does not
        // fill after would otherwise leave the shadow showing.
        box.box3T.setVisibility(View.INVISIBLE);
        box.finish();
    }
}
