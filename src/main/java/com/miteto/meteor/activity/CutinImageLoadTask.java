package com.miteto.meteor.activity;

import android.app.Activity;
import android.graphics.Bitmap;

import com.miteto.meteor.model.CutinModel;
import com.miteto.meteor.widget.BitmapLoadListener;
import com.miteto.meteor.widget.ResizableImageView;

/**
 * Load bitmap on worker thread
 */
class CutinImageLoadTask implements Runnable {
    final BaseImageActivity owner;
    final Activity activity;
    final CutinModel model;
    final ResizableImageView view;
    final BitmapLoadListener listener;

    CutinImageLoadTask(BaseImageActivity baseImageActivity, Activity a, CutinModel m, ResizableImageView v, BitmapLoadListener l) {
        owner=baseImageActivity;
        activity=a;
        model=m;
        view=v;
        listener=l;
    }

    /**
     * Runs on the thread started by loadImage(CutinModel, ...). The listener gets the same bitmap
     * that was set on the view, and it gets it on this thread.
     */
    @Override
    public void run() {
        Bitmap bitmap = CutinModel.loadBitmapDefault(activity, model.imageUri);
        view.setImageBitmap(bitmap);
        listener.onBitmapLoaded(view, bitmap);
    }
}
