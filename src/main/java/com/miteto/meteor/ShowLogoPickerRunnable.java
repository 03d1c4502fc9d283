/*
 * Logo counterpart of ShowCutinPickerRunnable. The ids are read from the panel at run time, so
 * changes made after posting are picked up.
 */
package com.miteto.meteor;

import com.miteto.meteor.picker.SmartLogoPickerFragment;

class ShowLogoPickerRunnable implements Runnable {

    final MeteorPanel panel;

    ShowLogoPickerRunnable(MeteorPanel meteorPanel) {
        panel=meteorPanel;
    }

    /**
     * Clears clickPending, then shows the logo picker. The argument order here is logoId before
     * cutinId.
     */
    @Override
    public void run() {
        panel.clickPending=false;
        SmartLogoPickerFragment.newInstance(panel.logoId,panel.cutinId).showDialog(panel.getSupportFragmentManager());
    }
}
