/*
 * Handles the result of a cutin query for CutinInfoActivity. The first row, if any, is parsed
 * twice, into activity.cutin and into sourceCutin, before the views, toolbar title and preview are
 * refreshed.
 */
package com.miteto.meteor;

import android.database.Cursor;

import com.miteto.meteor.data.task.ResultCallback;
import com.miteto.meteor.model.CutinModel;

/**
 * Reads the cutin from the cursor and refreshes the screen.
 */
class CutinLoadCallback implements ResultCallback {
    final CutinInfoActivity activity;

    CutinLoadCallback(CutinInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        applyCursor((Cursor) result);
    }

    public void applyCursor(Cursor cursor) {
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                activity.cutin = CutinModel.fromSummaryCursor(cursor);
                activity.sourceCutin = CutinModel.fromSummaryCursor(cursor);
            }
            // The cursor is closed whether or not it had a row; with a null or empty cursor both
            // models keep their earlier values.
            cursor.close();
        }
        if (!activity.isFinishing()) {
            activity.refreshViews();
            // This reads activity.cutin.label, so the activity must already hold a cutin when no
            // row was found.
            activity.setToolbarTitle(activity.cutin.label);
            activity.reloadPreview();
        }
    }
}
