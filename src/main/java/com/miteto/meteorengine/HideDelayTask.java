package com.miteto.meteorengine;

class HideDelayTask implements Runnable {

    final MeteorBoxLayer box;
    final long time;

    HideDelayTask(MeteorBoxLayer box, long time) {
        this.box = box;
        this.time = time;
    }

    @Override
    public void run() {
        // Starts the meteor with the config's index, where ShowDelayTask passes its offset.
        box.startSquare(time, box.config.index);
    }
}
