/*
 * Listener that ends the PlainRenderer sequence. It is attached to the container's
 * collapse-and-fade set in hideForeground, so the container is made invisible only after that
 * animation has run.
 */
package com.miteto.meteorengine;

import android.view.View;
import android.view.animation.Animation;

import com.miteto.meteorengine.util.AnimationListenerAdapter;

class ForegroundHideListener extends AnimationListenerAdapter {
    final PlainRenderer renderer;

    ForegroundHideListener(PlainRenderer plainAnimator) {

        this.renderer = plainAnimator;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        renderer.container.setVisibility(View.INVISIBLE);
        // finish() runs after the visibility change, so the container is already hidden when it
        // runs.
        renderer.finish();
    }
}
