/*
 * Worker half of the logo refresh. It loads the logo for the panel's current logoId, then queues
 * LogoRefreshCallback on the panel's handler to apply it.
 */
package com.miteto.meteor;

/**
 * Worker thread
 */
class LogoRefreshRunnable implements Runnable {

    final MeteorPanel panel;

    LogoRefreshRunnable(MeteorPanel meteorPanel) {
        panel=meteorPanel;
    }

    /**
     * Reloads the logo on this thread, then posts the view update to the handler.
     */
    @Override
    public void run() {
        panel.loadLogo(panel.getContentResolver(),panel.logoId);
        panel.handler.post(new LogoRefreshCallback(this));
    }
}
