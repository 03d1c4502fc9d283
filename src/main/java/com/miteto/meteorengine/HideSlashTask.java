/*
 * Runnable for one MeteorController step that pairs two effects. The slash line starts hiding
 * before the ripple is added, and both begin in the same run() call. The ripple colour is read
 * from params when it runs.
 */
package com.miteto.meteorengine;

import android.view.Gravity;

/**
 * Hides the slash line and adds a centered boxColor ripple. The ripple lasts interpolateTime,
 * independent of the hide duration.
 */
class HideSlashTask implements Runnable {

    final MeteorController meteorController;
    final long duration;
    final long interpolateTime;

    HideSlashTask(MeteorController meteorController, long duration, long interpolateTime) {
        this.meteorController = meteorController;

        this.duration = duration;
        this.interpolateTime = interpolateTime;
    }

    @Override
    public void run() {
        meteorController.hideSlashLine(duration);
        meteorController.rippleBackground.addRipple(meteorController.params.boxColor, interpolateTime, Gravity.CENTER);
    }
}
