/*
 * Ends an update. Unless the activity is finishing, it clears busy and dismisses the progress
 * dialog. A count of zero shows the save error, and any other count shows the updated message,
 * sets RESULT_OK and finishes.
 */
package com.miteto.meteor;

import android.app.Activity;
import android.app.ProgressDialog;

import com.miteto.meteor.data.task.ResultCallback;
import com.miteto.meteor.colorpicker.ToastHelper;

class UpdateResultCallback implements ResultCallback<Integer> {
    final LogoInfoActivity activity;
    final ProgressDialog dialog;

    UpdateResultCallback(LogoInfoActivity logoInfoActivity, ProgressDialog p) {
        activity=logoInfoActivity;
        dialog=p;
    }

    @Override
    public void onResult(Integer count) {
        // When the activity is finishing, the dialog is not dismissed and busy stays set.
        if(!activity.isFinishing()){
            activity.busy=false;
            dialog.dismiss();
            if(count==0){
                ToastHelper.show(activity, activity.getString(R.string.error_failed_to_save));
            }else {
                ToastHelper.show(activity, activity.getString(R.string.updated));
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        }
    }
}
