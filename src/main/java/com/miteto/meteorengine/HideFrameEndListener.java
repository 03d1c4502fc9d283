package com.miteto.meteorengine;

import android.view.View;
import android.view.animation.Animation;

import com.miteto.meteorengine.util.AnimationListenerAdapter;

class HideFrameEndListener extends AnimationListenerAdapter {

    final MeteorBoxLayer box;

    HideFrameEndListener(MeteorBoxLayer box) {
        this.box = box;
    }

    @Override
    public void onAnimationEnd(Animation animation){
        // INVISIBLE hides box2T but keeps its layout space, unlike GONE.
        box.box2T.setVisibility(View.INVISIBLE);
    }
}
