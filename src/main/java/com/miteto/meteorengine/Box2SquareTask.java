package com.miteto.meteorengine;

class Box2SquareTask implements Runnable {

    final MeteorBoxLayer box;
    final long time;

    Box2SquareTask(MeteorBoxLayer box, long time) {
        this.box = box;
        this.time = time;
    }

    @Override
    public void run() {
        // Starts the meteor with the config's offset, where Box1SquareTask passes its index.
        box.startSquare(time, box.config.offset);
    }
}
