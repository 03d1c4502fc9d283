/*
 * Turns the cursor loaded for a source logo into a new LogoModel and hands it to
 * fragment.insertModel with the given position. Only the first row is read, and a non-null cursor
 * is closed whether or not it had a row. A null cursor or an empty one ends the duplicate with the
 * progress view hidden and a failure toast.
 */
package com.miteto.meteor.list;

import android.database.Cursor;

import com.miteto.meteor.R;
import com.miteto.meteor.colorpicker.ToastHelper;
import com.miteto.meteor.data.task.ResultCallback;
import com.miteto.meteor.model.LogoModel;

class DuplicateCursorCallback implements ResultCallback {
    final LogoListFragment fragment;
    final String fileName;
    final int position;

    DuplicateCursorCallback(LogoListFragment fragment, String fileName, int position) {
        this.fragment = fragment;
        this.fileName = fileName;
        this.position = position;
    }

    public void onCursorLoaded(Cursor cursor) {
        LogoModel model = null;
        if (cursor != null) {
            // moveToFirst returns false on an empty cursor, which leaves model null and takes the
            // failure branch.
            if (cursor.moveToFirst() == true) {
                model = LogoModel.fromCursor(cursor);
            }
            cursor.close();
        }
        if (model == null) {
            fragment.hideProgress();
            ToastHelper.show(fragment.getActivity(), fragment.getString(R.string.error_failed_to_duplicate));
        } else {
            // The copy always gets kind 0. Its imageUri points at fileName when one is given,
            // otherwise it keeps the source's value.
            model.kind = 0;
            if (fileName != null) {
                model.imageUri = "dir://" + fileName;
            }
            fragment.insertModel(model, position);
        }
    }

    @Override
    public void onResult(Object result) {
        onCursorLoaded((Cursor) result);
    }
}
