/*
 * End-of-animation hook for box1T of the given MeteorBoxLayer. It only changes visibility and
 * starts no further animation, so box1T's sequence stops here.
 */
package com.miteto.meteorengine;

import android.view.View;
import android.view.animation.Animation;

import com.miteto.meteorengine.util.AnimationListenerAdapter;

class Box1THideListener extends AnimationListenerAdapter {

    final MeteorBoxLayer box;

    Box1THideListener(MeteorBoxLayer box) {
        this.box = box;
    }

    @Override
    public void onAnimationEnd(Animation animation){
        // INVISIBLE hides the box view but keeps its layout space.
        box.box1T.setVisibility(View.INVISIBLE);
    }
}
