/*
 * Runnable carrying two lengths for a MeteorController fade-out step. rippleDuration goes only to
 * addRipple, and duration goes to both fade calls. The ripple is added before either fade starts,
 * and its colour is read from params at run time.
 */
package com.miteto.meteorengine;

import android.view.Gravity;

/**
 * Adds a centered shadowColor1 ripple. The shadow and the ripple fade out over the same duration.
 */
class FadeOutTask implements Runnable {

    final MeteorController meteorController;
    final long rippleDuration;
    final long duration;

    FadeOutTask(MeteorController meteorController, long rippleDuration, long duration) {
        this.meteorController = meteorController;

        this.rippleDuration = rippleDuration;
        this.duration = duration;
    }

    @Override
    public void run() {
        meteorController.rippleBackground.addRipple(meteorController.params.shadowColor1, rippleDuration, Gravity.CENTER);
        meteorController.fadeOutDefault(duration);
        meteorController.fadeOutRipple(duration);
    }
}
