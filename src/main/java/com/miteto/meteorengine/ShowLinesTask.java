/*
 * Runnable that defers a showLines call on the controller; both values are captured in final
 * fields at construction, so a posted task runs with the values it was created with.
 */
package com.miteto.meteorengine;

/**
 * Posted step that carries both values through to showLines(duration, waitTime).
 */
class ShowLinesTask implements Runnable {

    final MeteorController meteorController;
    final long duration;
    final long waitTime;

    ShowLinesTask(MeteorController meteorController, long duration, long waitTime) {
        this.meteorController = meteorController;

        this.duration = duration;
        this.waitTime = waitTime;
    }

    @Override
    public void run() {
        meteorController.showLines(duration, waitTime);
    }
}
