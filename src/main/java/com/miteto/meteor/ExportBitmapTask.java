/*
 * Runs on a worker thread through doInBackground: crops the image in R.id.image1 with the
 * activity's getCroppedBitmap, stores it with LogoImageStore.saveLogo and returns the stored file
 * name, or null on any failure.
 */
package com.miteto.meteor;

import android.graphics.Bitmap;

import com.miteto.meteor.data.task.CallbackTask;
import com.miteto.meteor.data.task.ResultCallback;
import com.miteto.meteor.data.LogoImageStore;
import com.miteto.meteor.widget.ResizableImageView;
import com.miteto.meteorengine.util.ViewFinder;

class ExportBitmapTask extends CallbackTask {
    final LogoInfoActivity activity;

    ExportBitmapTask(LogoInfoActivity logoInfoActivity, ResultCallback callback) {
        super(callback);
        activity=logoInfoActivity;
    }

    protected String exportBitmap(Object...params) {
        String fileName;
        try{
            ResizableImageView imageView= ViewFinder.find(activity,R.id.image1);
            Bitmap bitmap= activity.getCroppedBitmap(imageView);
            fileName=LogoImageStore.saveLogo(activity, bitmap);
            // Recycled only after saveLogo returns; if an earlier step throws, the bitmap is not
            // recycled here.
            bitmap.recycle();
        }catch (Exception e){
            // Any exception, including a failed crop, turns into a null file name.
            fileName=null;
        }
        return fileName;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return exportBitmap(params);
    }
}
