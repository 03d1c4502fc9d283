/*
 * Once the image view has loaded a bitmap, clears the activity's busy flag and stores that bitmap
 * as the preview through LogoImageStore.
 */
package com.miteto.meteor;

import android.graphics.Bitmap;

import com.miteto.meteor.data.LogoImageStore;
import com.miteto.meteor.widget.BitmapLoadListener;
import com.miteto.meteor.widget.ResizableImageView;

/**
 * Load listener
 */
class LogoImageLoadListener implements BitmapLoadListener {
    final LogoInfoActivity activity;

    LogoImageLoadListener(LogoInfoActivity logoInfoActivity) {
        activity=logoInfoActivity;
    }

    @Override
    public void onBitmapLoaded(ResizableImageView v, Bitmap b){
        // When the activity is finishing, busy stays set and no preview is saved.
        if(!activity.isFinishing()){
            activity.busy=false;
            LogoImageStore.savePreview(activity, b);
        }
    }
}
