/*
 * First callback in saving a new cutin. It takes the image path from the save step and either
 * reports failure or stores the path on the cutin and starts the row insert. The insert's result
 * goes to SaveUriCallback, which shares this progress dialog.
 */
package com.miteto.meteor;

import android.app.ProgressDialog;

import com.miteto.meteor.data.task.ResultCallback;
import com.miteto.meteor.colorpicker.ToastHelper;

class SaveCutinCallback implements ResultCallback {
    final CutinInfoActivity activity;
    final ProgressDialog progressDialog;

    SaveCutinCallback(CutinInfoActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResult(Object result) {
        onPathSaved((String) result);
    }

    /**
     * @param path the saved image path, or null if saving failed
     */
    public void onPathSaved(String path) {
        if (path == null) {
            // On failure the busy flag and dialog are released here, because no further callback
            // will run.
            activity.busy = false;
            progressDialog.dismiss();
            ToastHelper.show(activity, activity.getString(R.string.error_failed_to_save));
        } else {
            activity.cutin.imageUri = "dir://" + path;
            activity.insertCutin(new SaveUriCallback(this));
        }
    }
}
