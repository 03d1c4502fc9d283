/*
 * Lets MeteorController.hideLogo be posted or delayed like the other engine tasks. The controller
 * and duration are fixed at construction.
 */
package com.miteto.meteorengine;

/**
 * Posted step that starts hiding the logo over the stored duration.
 */
class HideLogoTask implements Runnable {

    final MeteorController meteorController;
    final long duration;

    HideLogoTask(MeteorController meteorController, long duration) {
        this.meteorController = meteorController;

        this.duration = duration;
    }

    @Override
    public void run() {
        meteorController.hideLogo(duration);
    }
}
