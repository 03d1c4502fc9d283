/*
 * Runnable that defers the controller's showLogo call, with the duration captured in a final field
 * when the task is built.
 */
package com.miteto.meteorengine;

/**
 * Posted step that starts the logo animation with the stored duration.
 */
class ShowLogoTask implements Runnable {

    final MeteorController meteorController;
    final long duration;

    ShowLogoTask(MeteorController meteorController, long duration) {
        this.meteorController = meteorController;

        this.duration = duration;
    }

    @Override
    public void run() {
        meteorController.showLogo(duration);
    }
}
