/*
 * Sends the dialog's current color to the listener with save false; the palette stays unchanged
 * and the dialog stays open.
 */
package com.miteto.meteor.colorpicker;

import android.view.View;

class PreviewClickListener implements View.OnClickListener {
    final ColorPickerDialog dialog;
    
    PreviewClickListener(final ColorPickerDialog dialog) {
        this.dialog = dialog;
    }
    
    @Override
    public void onClick(final View v) {
        final int color = dialog.picker.getColor();
        dialog.listener.onColorPicked(dialog.getRequestCode(), color, false);
    }
    
}
