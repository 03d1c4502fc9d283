package com.miteto.meteor.list;

import android.app.Activity;

import com.miteto.meteor.data.CutinImageStore;
import com.miteto.meteor.model.BaseModel;
import com.miteto.meteor.model.CutinModel;

/**
 * Runs on the worker thread started by duplicateCutin. It copies the source image file, then
 * either continues the duplicate with the new file name or posts CutinDuplicateFailed to the
 * fragment's handler when the copy returns null.
 */
class CutinDuplicateTask implements Runnable {

    final CutinListFragment owner;
    final CutinModel model;
    final Activity activity;
    final int position;

    public CutinDuplicateTask(CutinListFragment owner, Activity activity, CutinModel model, int position) {
        this.owner = owner;
        this.activity = activity;
        this.model = model;
        this.position = position;
    }

    @Override
    public void run() {
        String fileName = CutinImageStore.copyImage(activity, BaseModel.stripDirPrefix(model.imageUri));
        if (fileName == null) {
            if (owner.isAdded()) {
                owner.getHandler().post(new CutinDuplicateFailed(this));
            }
        } else {
            // Called directly from the worker thread, not posted through the handler.
            owner.insertCopy(model, fileName, position);
        }
    }


}
