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
        // INVISIBLE hides the frame but keeps its layout space, unlike GONE.
        box.frame.setVisibility(View.INVISIBLE);
    }
}
