/*
 * Loads one bitmap for a ListItem off the main thread. A non-null result goes into BitmapCache,
 * then an ImageSetRunnable is posted to the item's handler to show it.
 */
package com.miteto.meteor.ui.list;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.miteto.meteor.colorpicker.BitmapCache;

class ImageLoadRunnable implements Runnable {
    final ListItem item;
    final String key;
    final ImageView imageView;

    ImageLoadRunnable(ListItem listItem, String key, ImageView imageView) {
        this.item = listItem;
        this.key = key;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        try {
            // Waits 10 ms before loading; an interrupt only cuts the wait short.
            Thread.sleep(10);
        } catch (InterruptedException e) {
        }

        final Bitmap bm = item.loadBitmap(key);
        if (bm != null) {
            BitmapCache.getInstance().put(key, bm);
        }
        // Posted even when the bitmap is null, so a failed load leaves the view with no image if
        // its tag still matches.
        item.handler.post(new ImageSetRunnable(this, bm));
    }
}
