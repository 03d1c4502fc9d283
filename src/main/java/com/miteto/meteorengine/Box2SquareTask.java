/*
 * Posted runnable for a box 2 square. box.config.box2Color is looked up when it runs, so a config
 * change made before then is used.
 */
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
        // Starts a square in box 2's colour, as Box1SquareTask does in box 1's.
        box.startSquare(time, box.config.box2Color);
    }
}
