/*
 * Main-thread half of the cutin refresh. After the worker's loadCutin call, it reads back the
 * panel's cutin fields and passes them to setCutin.
 */
package com.miteto.meteor;

/**
 * Callback on UI thread
 */
class CutinRefreshCallback implements Runnable {

    final CutinRefreshRunnable runnable;

    CutinRefreshCallback(CutinRefreshRunnable r) {
        runnable=r;
    }

    /**
     * Applies the reloaded cutin fields and updates the buttons. Nothing happens once the panel is
     * finishing.
     */
    @Override
    public void run() {
        if(!runnable.panel.isFinishing()){
            runnable.panel.setCutin(runnable.panel.cutinId, runnable.panel.cutinName,runnable.panel.cutinImageUri);
            runnable.panel.updateButtons();
        }
    }
}
