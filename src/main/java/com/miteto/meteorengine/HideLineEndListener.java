package com.miteto.meteorengine;

import android.view.View;
import android.view.animation.Animation;

import com.miteto.meteorengine.util.AnimationListenerAdapter;

class HideLineEndListener extends AnimationListenerAdapter {

    final MeteorBoxLayer box;

    HideLineEndListener(MeteorBoxLayer box) {
        this.box = box;
    }

    @Override
    public void onAnimationEnd(Animation animation){
        // INVISIBLE hides box1B but keeps its layout space.
        box.box1B.setVisibility(View.INVISIBLE);
    }
}
