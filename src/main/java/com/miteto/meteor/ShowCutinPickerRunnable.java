/*
 * A deferred panel action that holds only a reference to the panel. Every value it passes is read
 * when run() executes, not when the runnable is built.
 */
package com.miteto.meteor;

import com.miteto.meteor.picker.CutinListFragment;

class ShowCutinPickerRunnable implements Runnable {
    final MeteorPanel panel;

    ShowCutinPickerRunnable(MeteorPanel meteorPanel) {
        panel=meteorPanel;
    }

    /**
     * Clears clickPending, then shows the cutin list for the panel's current cutin and logo.
     */
    @Override
    public void run() {
        panel.clickPending=false;
        CutinListFragment.newInstance(panel.cutinId, panel.logoId).showDialog(panel.getSupportFragmentManager());
    }
}
