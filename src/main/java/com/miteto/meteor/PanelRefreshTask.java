/*
 * Pushes the cutin and logo fields held on MeteorPanel into its views and buttons by calling the
 * panel's setters again with their current values, unless the panel is finishing.
 */
package com.miteto.meteor;

class PanelRefreshTask implements Runnable {
    final MeteorLoadRunnable owner;

    PanelRefreshTask(MeteorLoadRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.panel.isFinishing()) {
            owner.panel.setCutin(owner.panel.cutinId, owner.panel.cutinName, owner.panel.cutinImageUri);
            owner.panel.setLogo(owner.panel.logoId, owner.panel.logoName, owner.panel.logoImageUri);
            owner.panel.updateButtons();
        }
    }
}
