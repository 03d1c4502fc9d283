/*
 * Reacts to each image load in CutinInfoActivity: unless the activity is finishing, it starts a
 * new thread running SaveBitmapRunnable, which stores the loaded bitmap as the preview image.
 */
package com.miteto.meteor;

import android.graphics.Bitmap;

import com.miteto.meteor.widget.BitmapLoadListener;
import com.miteto.meteor.widget.ResizableImageView;

class CutinImageLoadListener implements BitmapLoadListener {
    final CutinInfoActivity activity;

    CutinImageLoadListener(CutinInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(ResizableImageView imageView, Bitmap loadedBitmap) {
        if (!activity.isFinishing()) {
            new Thread(new SaveBitmapRunnable(this, loadedBitmap)).start();
        }
    }
}
