/*
 * Main-thread half of the logo refresh, posted by LogoRefreshRunnable once loadLogo has run. It
 * reads the panel's logo fields and hands them to setLogo.
 */
package com.miteto.meteor;

class LogoRefreshCallback implements Runnable {
    final LogoRefreshRunnable runnable;

    LogoRefreshCallback(LogoRefreshRunnable refreshRunnable) {
        runnable=refreshRunnable;
    }

    /**
     * Applies the reloaded logo fields and updates the buttons. Nothing happens once the panel is
     * finishing.
     */
    @Override
    public void run() {
        if(!runnable.panel.isFinishing()){
            runnable.panel.setLogo(runnable.panel.logoId, runnable.panel.logoName, runnable.panel.logoImageUri);
            runnable.panel.updateButtons();
        }
    }
}
