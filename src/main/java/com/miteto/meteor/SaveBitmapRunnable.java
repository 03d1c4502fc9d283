/*
 * Worker-thread job started by CutinImageLoadListener. Unless the activity is finishing, it clears
 * the busy flag and writes the loaded bitmap as the preview image.
 */
package com.miteto.meteor;

import android.graphics.Bitmap;

import com.miteto.meteor.data.CutinImageStore;

class SaveBitmapRunnable implements Runnable {
    final CutinImageLoadListener owner;
    final Bitmap bitmap;

    SaveBitmapRunnable(CutinImageLoadListener owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (!owner.activity.isFinishing()) {
            owner.activity.busy = false;
            CutinImageStore.savePreview(owner.activity, bitmap);
        }
    }
}
