/*
 * Ends an update of an existing cutin. While the activity is still open, it releases the busy flag
 * and progress dialog. A zero result counts as a failed save; any other value shows a toast, sets
 * RESULT_OK and finishes the activity.
 */
package com.miteto.meteor;

import android.app.Activity;
import android.app.ProgressDialog;

import com.miteto.meteor.data.task.ResultCallback;
import com.miteto.meteor.colorpicker.ToastHelper;

class UpdateCutinCallback implements ResultCallback {
    final CutinInfoActivity activity;
    final ProgressDialog progressDialog;

    UpdateCutinCallback(CutinInfoActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResult(Object result) {
        // The result must be a non-null Integer, because it is unboxed in the zero test.
        onUpdateResult((Integer) result);
    }

    public void onUpdateResult(Integer result) {
        if (!activity.isFinishing()) {
            activity.busy = false;
            progressDialog.dismiss();
            if (result == 0) {
                ToastHelper.show(activity, activity.getString(R.string.error_failed_to_save));
            } else {
                ToastHelper.show(activity, activity.getString(R.string.updated));
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }
}
