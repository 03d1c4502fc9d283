/*
 * Writes a four-colour set into CutinInfoActivity from a generated palette, unless the activity is
 * finishing. Slots 0 and 3 take the vibrant colour, slot 1 takes the dark muted colour and slot 2
 * is white.
 */
package com.miteto.meteor;

import android.graphics.Color;
import android.support.v7.graphics.Palette;

class PaletteCallback implements Palette.PaletteAsyncListener {
    final CutinPaletteListener owner;

    PaletteCallback(CutinPaletteListener owner) {
        this.owner = owner;
    }

    @Override
    public void onGenerated(Palette palette) {
        if (!owner.activity.isFinishing()) {
            // Each getter falls back to the given ARGB constant when the palette has no matching
            // swatch.
            owner.activity.setColorSlot(0, palette.getVibrantColor(0xffffa500));
            owner.activity.setColorSlot(1, palette.getDarkMutedColor(0xff0d0d59));
            owner.activity.setColorSlot(2, Color.WHITE);
            owner.activity.setColorSlot(3, palette.getVibrantColor(0xffffa500));
        }
    }
}
