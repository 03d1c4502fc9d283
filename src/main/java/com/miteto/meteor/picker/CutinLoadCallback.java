/*
 * Receives the cutin query's cursor on the main thread and hands it to the list fragment as rows.
 * If the fragment is no longer added, the cursor is closed instead.
 */
package com.miteto.meteor.picker;

import android.database.Cursor;

import com.miteto.meteor.data.task.ResultCallback;

class CutinLoadCallback implements ResultCallback {
    final CutinListFragment owner;

    CutinLoadCallback(CutinListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
        onCursorLoaded((Cursor) result);
    }

    public void onCursorLoaded(Cursor cursor) {
        if (owner.isAdded()) {
            // toCutinItems closes the cursor itself, so this branch needs no close.
            owner.setItems(owner.toCutinItems(cursor));
        } else if (cursor != null) {
            cursor.close();
        }
    }
}
