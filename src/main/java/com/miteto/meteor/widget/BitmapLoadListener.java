/*
 * Receives a loaded bitmap, or null when decoding failed.
 */
package com.miteto.meteor.widget;

import android.graphics.Bitmap;

public interface BitmapLoadListener {
    void onBitmapLoaded(ResizableImageView resizableImageView, Bitmap bitmap);
}
