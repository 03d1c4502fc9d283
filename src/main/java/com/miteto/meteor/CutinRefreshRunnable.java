/*
 * Worker half of the cutin refresh. It loads the panel's current cutinId and then queues
 * CutinRefreshCallback to apply the result.
 */
package com.miteto.meteor;

/**
 * Worker thread
 */
class CutinRefreshRunnable implements Runnable {
    final MeteorPanel panel;

    CutinRefreshRunnable(MeteorPanel meteorPanel) {
        panel=meteorPanel;
    }

    /**
     * Reloads the cutin on this thread, then posts the UI update through the handler.
     */
    @Override
    public void run() {
        panel.loadCutin(panel.getContentResolver(),panel.cutinId);
        panel.handler.post(new CutinRefreshCallback(this));
    }
}
