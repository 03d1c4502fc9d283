/*
 * Loads the palette entry at a fixed index into the dialog's picker when its swatch is tapped.
 */
package com.miteto.meteor.colorpicker;

import android.view.View;

class SwatchClickListener implements View.OnClickListener {
    final ColorPickerDialog dialog;
    final int index;
    
    SwatchClickListener(final ColorPickerDialog dialog,final int index) {
        this.dialog = dialog;
        this.index = index;
    }
    
    @Override
    public void onClick(final View v) {
        // The entry is read at tap time, so it reflects the palette array as it is at that moment.
        dialog.picker.setColor(dialog.colors[index]);
        dialog.picker.setOldCenterColor(dialog.colors[index]);
    }
    
}
