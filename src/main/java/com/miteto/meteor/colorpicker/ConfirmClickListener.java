/*
 * Confirms the dialog's current color: it is added to the recent palette and sent to the listener
 * with save true, and then the dialog is dismissed.
 */
package com.miteto.meteor.colorpicker;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final ColorPickerDialog dialog;
    private boolean saved;
    
    ConfirmClickListener(final ColorPickerDialog dialog) {
        this.dialog = dialog;
        this.saved = false;
    }
    
    @Override
    public void onClick(final View v) {
        // Later taps, such as a second tap before the dismissal finishes, do nothing.
        if(!saved) {
            saved = true;
            final int color = dialog.picker.getColor();
            dialog.addRecentColor(color);
            dialog.listener.onColorPicked(dialog.getRequestCode(), color, true);
            dialog.dismiss();
        }
    }
}
