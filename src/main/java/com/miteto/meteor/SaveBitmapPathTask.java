/*
 * Background task that crops the image shown in the image1 view, writes it through
 * CutinImageStore.saveBitmap and hands the resulting path to its callback.
 */
package com.miteto.meteor;

import android.graphics.Bitmap;

import com.miteto.meteor.data.task.CallbackTask;
import com.miteto.meteor.data.task.ResultCallback;
import com.miteto.meteor.data.CutinImageStore;
import com.miteto.meteor.widget.ResizableImageView;
import com.miteto.meteorengine.util.ViewFinder;

/**
 * save bitmap and return path.
 */
class SaveBitmapPathTask extends CallbackTask {
    final CutinInfoActivity activity;

    SaveBitmapPathTask(CutinInfoActivity activity, ResultCallback callback) {
        super(callback);
        this.activity = activity;
    }

    protected String saveBitmapPathInBackground(Object... params) {
        // Any exception, including one from cropping, ends in a null path, which
        // SaveCutinCallback.onPathSaved reports as a failed save.
        try {
            ResizableImageView imageView = ViewFinder.find(activity, R.id.image1);
            Bitmap bitmap = activity.getCroppedBitmap(imageView);
            String path = CutinImageStore.saveBitmap(activity, bitmap);
            // Only the path is returned, so the cropped bitmap is recycled once it is written.
            bitmap.recycle();
            return path;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return saveBitmapPathInBackground(params);
    }
}
