package com.miteto.meteorengine;

class Box1SquareTask implements Runnable {

    final MeteorBoxLayer box;
    final long time;

    Box1SquareTask(MeteorBoxLayer box, long time) {
        this.box = box;
        this.time = time;
    }

    @Override
    public void run() {
        // Starts the meteor with the config's index, where Box2SquareTask passes its offset.
        box.startSquare(time, box.config.index);
    }
}
