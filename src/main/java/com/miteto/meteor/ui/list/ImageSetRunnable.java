/*
 * Applies a loaded bitmap on the handler's thread, but only to a view that still asks for that
 * key.
 */
package com.miteto.meteor.ui.list;

import android.graphics.Bitmap;

class ImageSetRunnable implements Runnable {
    final ImageLoadRunnable loader;
    final Bitmap bm;

    ImageSetRunnable(ImageLoadRunnable loader, Bitmap bm) {
        this.loader = loader;
        this.bm = bm;
    }

    @Override
    public void run() {
        final Object tag = loader.imageView.getTag();
        // A view re-tagged with another key has been reused, so this bitmap is stale and is
        // dropped; an untagged view accepts it.
        if (tag == null || tag.equals(loader.key)) {
            loader.imageView.setImageBitmap(bm);
        }
    }
}
