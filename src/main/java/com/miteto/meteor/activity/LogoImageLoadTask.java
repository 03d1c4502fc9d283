package com.miteto.meteor.activity;

import android.app.Activity;
import android.graphics.Bitmap;

import com.miteto.meteor.model.LogoModel;
import com.miteto.meteor.widget.BitmapLoadListener;
import com.miteto.meteor.widget.ResizableImageView;

class LogoImageLoadTask implements Runnable {
    final BaseImageActivity owner;
    final Activity activity;
    final LogoModel model;
    final ResizableImageView view;
    final BitmapLoadListener listener;

    LogoImageLoadTask(BaseImageActivity baseImageActivity, Activity a, LogoModel m, ResizableImageView v, BitmapLoadListener l) {
        owner=baseImageActivity;
        activity=a;
        model=m;
        view=v;
        listener=l;
    }

    /**
     * Runs on the thread started by loadImage(LogoModel, ...). The listener gets the same bitmap
     * that was set on the view, and it gets it on this thread.
     */
    @Override
    public void run() {
        Bitmap bitmap = LogoModel.loadBitmapDefault(activity, model.imageUri);
        view.setImageBitmap(bitmap);
        listener.onBitmapLoaded(view, bitmap);
    }
}
