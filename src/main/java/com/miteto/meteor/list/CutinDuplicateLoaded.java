/*
 * Receives the full row of the cut-in being copied, turns it into a new model and hands it to
 * insertModel. If no row comes back, it closes the dialog and shows an error, but only while the
 * fragment is still attached.
 */
package com.miteto.meteor.list;

import android.database.Cursor;

import com.miteto.meteor.R;
import com.miteto.meteor.colorpicker.ToastHelper;
import com.miteto.meteor.data.task.ResultCallback;
import com.miteto.meteor.model.CutinModel;

class CutinDuplicateLoaded implements ResultCallback {
    final CutinListFragment owner;
    final String fileName;
    final int position;

    public CutinDuplicateLoaded(CutinListFragment owner, String fileName, int position) {
        this.owner = owner;
        this.fileName = fileName;
        this.position = position;
    }

    public void onResult(Cursor cursor) {
        CutinModel copy = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                copy = CutinModel.fromCursor(cursor);
            }
            // Only the first row is read, and the cursor is closed here whether or not a row was
            // found.
            cursor.close();
        }
        if (copy == null) {
            if (owner.isAdded()) {
                owner.hideProgress();
                ToastHelper.show(owner.getActivity(), owner.getString(R.string.error_failed_to_duplicate));
            }
        } else {
            // The copy always gets kind 0, whatever the source's kind. When fileName is null the
            // copy keeps the source's image URI; otherwise it points to the newly copied file.
            copy.kind = 0;
            if (fileName != null) {
                copy.imageUri = "dir://" + fileName;
            }
            // The model still holds the source row's id at this point. CutinInsertCallback
            // replaces it with the id parsed from the inserted row's URI.
            owner.insertModel(copy, position);
        }
    }

    @Override
    public void onResult(Object o) {
        onResult((Cursor) o);
    }

}
