/*
 * Background task that crops the image in the image1 view, saves it as the preview through
 * CutinImageStore.savePreview and reports a Boolean to its callback. ApplyCutinCallback is one
 * such callback, and it starts the preview service only on true.
 */
package com.miteto.meteor;

import android.graphics.Bitmap;
import android.util.Log;

import com.miteto.meteor.activity.BaseImageActivity;
import com.miteto.meteor.data.task.CallbackTask;
import com.miteto.meteor.data.task.ResultCallback;
import com.miteto.meteor.data.CutinImageStore;
import com.miteto.meteor.widget.ResizableImageView;
import com.miteto.meteorengine.util.ViewFinder;

class SaveBitmapTask extends CallbackTask {
    final CutinInfoActivity activity;

    SaveBitmapTask(CutinInfoActivity activity, ResultCallback callback) {
        super(callback);
        this.activity = activity;
    }

    protected Boolean saveBitmapInBackground(Object... params) {
        try {
            ResizableImageView imageView = ViewFinder.find(activity, R.id.image1);
            Bitmap bitmap = activity.getCroppedBitmap(imageView);
            CutinImageStore.savePreview(activity, bitmap);
            // The bitmap is recycled only in MODE_URI. In MODE_ID it stays usable after saving.
            if (activity.getMode() == BaseImageActivity.MODE_URI) {
                bitmap.recycle();
            }
            return true;
        } catch (Exception e) {
            // Any failure is logged under the CutinInfoActivity tag and turned into false, so the
            // callback runs in both cases instead of the exception leaving the background step.
            Log.e("CutinInfoActivity", e.toString());
            return false;
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return saveBitmapInBackground(params);
    }
}
