/*
 * Last step of saving a new cutin. Once the insert returns its row Uri, it releases the busy flag
 * and progress dialog, then either shows an error and stays open or sets RESULT_OK and closes the
 * activity.
 */
package com.miteto.meteor;

import android.app.Activity;
import android.net.Uri;

import com.miteto.meteor.data.task.ResultCallback;
import com.miteto.meteor.colorpicker.ToastHelper;

class SaveUriCallback implements ResultCallback {
    final SaveCutinCallback owner;

    SaveUriCallback(SaveCutinCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
        onUriSaved((Uri) result);
    }

    public void onUriSaved(Uri uri) {
        if (!owner.activity.isFinishing()) {
            owner.activity.busy = false;
            owner.progressDialog.dismiss();
            if (uri == null) {
                ToastHelper.show(owner.activity, owner.activity.getString(R.string.error_failed_to_save));
            } else {
                // RESULT_OK is what MeteorPanel's onActivityResult checks before reloading the
                // cutin.
                owner.activity.setResult(Activity.RESULT_OK);
                owner.activity.finish();
            }
        }
    }
}
