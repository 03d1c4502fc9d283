package com.miteto.meteor;

import android.app.ProgressDialog;

import com.miteto.meteor.data.task.ResultCallback;
import com.miteto.meteor.colorpicker.ToastHelper;

/**
 * First step of saving. A null file name means failure and ends the chain here. Otherwise the
 * imageUri is set and insertion follows.
 */
class SaveDirCallback implements ResultCallback<String> {
    final LogoInfoActivity activity;
    final ProgressDialog dialog;

    SaveDirCallback(LogoInfoActivity logoInfoActivity,ProgressDialog progressDialog) {
        activity=logoInfoActivity;
        dialog=progressDialog;
    }

    @Override
    public void onResult(String fileName) {
        if(fileName==null){
            activity.busy=false;
            dialog.dismiss();
            ToastHelper.show(activity,activity.getString(R.string.error_failed_to_save));
        }else {
            activity.logo.imageUri="dir://"+fileName;
            activity.insertLogo(new SaveLogoUriCallback(this));
        }
    }
}
