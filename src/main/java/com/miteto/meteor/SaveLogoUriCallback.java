/*
 * Ends the logo save by handing control back to the screen. The busy flag is cleared and the
 * dialog dismissed before either outcome is handled.
 */
package com.miteto.meteor;

import android.app.Activity;
import android.net.Uri;

import com.miteto.meteor.data.task.ResultCallback;
import com.miteto.meteor.colorpicker.ToastHelper;

/**
 * Second step of the save chain. It reaches the activity and dialog through SaveDirCallback. A
 * null Uri shows the save error. Otherwise it sets RESULT_OK and finishes.
 */
class SaveLogoUriCallback implements ResultCallback<Uri> {
    final SaveDirCallback saveCallback;

    SaveLogoUriCallback(SaveDirCallback saveDirCallback) {
        saveCallback=saveDirCallback;
    }

    @Override
    public void onResult(Uri uri) {
        // A result that arrives after the activity has begun finishing is dropped, leaving busy
        // and the dialog untouched.
        if(!saveCallback.activity.isFinishing()){
            saveCallback.activity.busy=false;
            saveCallback.dialog.dismiss();
            if(uri==null){
                // ToastHelper posts to the main thread, so this works whichever thread calls
                // onResult.
                ToastHelper.show(saveCallback.activity, saveCallback.activity.getString(R.string.error_failed_to_save));
            }else {
                saveCallback.activity.setResult(Activity.RESULT_OK);
                saveCallback.activity.finish();
            }
        }
    }
}
