/*
 * Copies the image file of model through LogoImageStore, using its imageUri after
 * BaseModel.stripDirPrefix. A new file name goes to fragment.insertCopy with the same position. A
 * null name means the copy failed, and a DuplicateErrorRunnable is then posted to the fragment's
 * handler.
 */
package com.miteto.meteor.list;

import android.app.Activity;

import com.miteto.meteor.data.LogoImageStore;
import com.miteto.meteor.model.BaseModel;
import com.miteto.meteor.model.LogoModel;

class DuplicateRunnable implements Runnable {
    final LogoListFragment fragment;
    final Activity activity;
    final LogoModel model;
    final int position;

    DuplicateRunnable(LogoListFragment fragment, Activity activity, LogoModel model, int position) {
        this.fragment = fragment;
        this.activity = activity;
        this.model = model;
        this.position = position;
    }

    @Override
    public void run() {
        String fileName = LogoImageStore.duplicateLogo(activity, BaseModel.stripDirPrefix(model.imageUri));
        if (fileName == null) {
            fragment.getHandler().post(new DuplicateErrorRunnable(this));
        } else {
            fragment.insertCopy(model, fileName, position);
        }
    }
}
