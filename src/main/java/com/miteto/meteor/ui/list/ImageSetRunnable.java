package com.miteto.meteor.ui.list;

import android.graphics.Bitmap;

class ImageSetRunnable implements Runnable {
    final ImageLoadRunnable r;
    final Bitmap bm;

    ImageSetRunnable(ImageLoadRunnable r, Bitmap bm) {
        this.r = r;
        this.bm = bm;
    }

    @Override
    public void run() {
        final Object o = r.imageView.getTag();
        // Skips the bitmap when the view has since been tagged with a different key.
        if (o == null || o.equals(r.key)) {
            r.imageView.setImageBitmap(bm);
        }
    }
}
