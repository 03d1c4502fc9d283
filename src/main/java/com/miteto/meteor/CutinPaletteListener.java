/*
 * Derives the cutin colours from a newly loaded image. Palette generation starts only when the
 * activity was opened without an extras bundle, is not finishing and the bitmap is non-null; it
 * runs asynchronously, and PaletteCallback writes its result into the activity's colour slots.
 */
package com.miteto.meteor;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.miteto.meteor.widget.BitmapLoadListener;
import com.miteto.meteor.widget.ResizableImageView;

class CutinPaletteListener implements BitmapLoadListener {
    final CutinInfoActivity activity;
    final Bundle extras;

    CutinPaletteListener(CutinInfoActivity activity, Bundle extras) {
        this.activity = activity;
        this.extras = extras;
    }

    @Override
    public void onBitmapLoaded(ResizableImageView imageView, final Bitmap bitmap) {
        if (extras == null &&
                !activity.isFinishing()
                && bitmap != null) {
            new android.support.v7.graphics.Palette.Builder(bitmap).generate(new PaletteCallback(this));
        }
    }
}
