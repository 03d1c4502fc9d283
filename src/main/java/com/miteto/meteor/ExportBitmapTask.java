package com.miteto.meteor;

import android.graphics.Bitmap;

import com.miteto.meteor.data.task.CallbackTask;
import com.miteto.meteor.data.task.ResultCallback;
import com.miteto.meteor.data.LogoImageStore;
import com.miteto.meteor.widget.ResizableImageView;
import com.miteto.meteorengine.util.ViewFinder;

class ExportBitmapTask extends CallbackTask {
    final LogoInfoActivity activity;

    ExportBitmapTask(LogoInfoActivity logoInfoActivity, ResultCallback c) {
        super(c);
        activity=logoInfoActivity;
    }

    /**
     * Crops the current image and saves it as a logo, returning saveLogo's result. Any exception
     * gives null instead.
     */
    protected String exportBitmap(Object...p) {
        String s;
        try{
            ResizableImageView i= ViewFinder.find(activity,R.id.image1);
            Bitmap b= activity.getCroppedBitmap(i);
            s=LogoImageStore.saveLogo(activity, b);
            // Recycled right after saving. On the exception path nothing is recycled.
            b.recycle();
        }catch (Exception e){
            s=null;
        }
        return s;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return exportBitmap(params);
    }
}
