/*
 * Background task that crops the image shown in the activity's R.id.image1 view and stores it as
 * the logo preview. doInBackground forwards its params to saveBitmap and returns its Boolean as
 * the task result. The ResultCallback is handed to the CallbackTask superclass.
 */
package com.miteto.meteor;

import android.graphics.Bitmap;
import android.util.Log;

import com.miteto.meteor.activity.BaseImageActivity;
import com.miteto.meteor.data.task.CallbackTask;
import com.miteto.meteor.data.task.ResultCallback;
import com.miteto.meteor.data.LogoImageStore;
import com.miteto.meteor.widget.ResizableImageView;
import com.miteto.meteorengine.util.ViewFinder;

/**
 * Worker thread
 */
class SaveLogoBitmapTask extends CallbackTask {
    /**
     * The activity that owns the image view and the crop. It is used only from saveBitmap.
     */
    final LogoInfoActivity activity;

    SaveLogoBitmapTask(LogoInfoActivity logoInfoActivity, ResultCallback callback) {
        super(callback);
        activity=logoInfoActivity;
    }

    /**
     * Crops the current image and stores it as the preview. Returns true on success. Any exception
     * is logged and gives false.
     */
    protected Boolean saveBitmap(Object...params) {
        try{
            ResizableImageView imageView= ViewFinder.find(activity,R.id.image1);
            Bitmap bitmap= activity.getCroppedBitmap(imageView);
            LogoImageStore.savePreview(activity, bitmap);
            // Only in MODE_URI does getCroppedBitmap make a new bitmap. In MODE_ID it is the
            // view's own source bitmap, which the view still shows.
            if(activity.getMode()==BaseImageActivity.MODE_URI){
                bitmap.recycle();
            }
            return true;
        }catch (Exception e){
            // The tag is LogoInfoActivity's simple name, and only the exception's toString is
            // logged, not its stack trace.
            Log.e(LogoInfoActivity.class.getSimpleName(),e.toString());
        }
        return false;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return saveBitmap(params);
    }
}
