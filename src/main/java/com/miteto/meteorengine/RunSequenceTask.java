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

        box.showBox1T(time, duration, time);
        box.showBox1B(time, duration, time);
        box.showMainImage(time, duration, time);
        box.showLogo(time, duration, time);
        box.showBox2T(startTime, interval);
        box.showBox3T(endTime, interval);
    }
}
