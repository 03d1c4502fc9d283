package com.miteto.meteorengine;

import android.view.View;

class RunSequenceTask implements Runnable {

    final MeteorBoxLayer box;
    final long time;
    final long duration;
    final long startTime;
    final long interval;
    final long endTime;

    RunSequenceTask(MeteorBoxLayer box, long time, long duration, long startTime, long interval, long endTime) {
        this.box = box;
        this.time = time;
        this.duration = duration;
        this.startTime = startTime;
        this.interval = interval;
        this.endTime = endTime;
    }

    @Override
    public void run() {
        // The ripple is hidden before the six calls below. All six are started in this one run,
        // and none waits for another to end.
        box.ripple.setVisibility(View.INVISIBLE);

        box.showTimedFade(time, duration, time);
        box.hideTimedFade(time, duration, time);
        box.showTimed(time, duration, time);
        box.hideTimed(time, duration, time);
        box.showAlpha(startTime, interval);
        box.hideAlpha(endTime, interval);
    }
}
