package com.miteto.meteorengine;

class ShowDelayTask implements Runnable {

    final MeteorBoxLayer box;
    final long time;

    ShowDelayTask(MeteorBoxLayer box, long time) {
        this.box = box;
        this.time = time;
    }

    @Override
    public void run() {
        // Starts the meteor with the config's offset, where HideDelayTask passes its index.
        box.startSquare(time, box.config.offset);
    }
}
