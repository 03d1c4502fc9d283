/*
 * Runnable wrapper that lets a square start be posted or delayed. The colour is read from
 * box.config when it runs, not when it is built.
 */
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
        // Starts a square in box 1's colour, as Box2SquareTask does in box 2's.
        box.startSquare(time, box.config.box1Color);
    }
}
