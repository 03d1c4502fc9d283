/*
 * Reads the first row of a logo summary cursor into both logo and sourceLogo and closes the
 * cursor. It then refreshes the activity's views, toolbar title and preview unless the activity is
 * finishing.
 */
package com.miteto.meteor;

import android.database.Cursor;

import com.miteto.meteor.data.task.ResultCallback;
import com.miteto.meteor.model.LogoModel;

class LogoLoadCallback implements ResultCallback<Cursor> {
    final LogoInfoActivity activity;

    LogoLoadCallback(LogoInfoActivity logoInfoActivity) {
        activity=logoInfoActivity;
    }

    @Override
    public void onResult(Cursor cursor){
        if(cursor!=null){
            if(cursor.moveToFirst()){
                activity.logo= LogoModel.fromSummaryCursor(cursor);
                // A second fromSummaryCursor call, not a copy of the logo reference.
                activity.sourceLogo=LogoModel.fromSummaryCursor(cursor);
            }
            cursor.close();
        }
        // With a null or empty cursor, logo keeps whatever value it already had.
        if(!activity.isFinishing()){
            activity.refreshViews();
            activity.setToolbarTitle(activity.logo.label);
            activity.reloadPreview();
        }
    }
}
