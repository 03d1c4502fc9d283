/*
 * Callback the host activity implements to receive a chosen color; save is false for a preview.
 */
package com.miteto.meteor.colorpicker;

public interface ColorPickListener {
    public void onColorPicked(final int requestCode,
                              final int color,
                              final boolean save);
}
