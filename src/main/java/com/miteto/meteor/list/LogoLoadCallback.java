package com.miteto.meteor.list;

import android.database.Cursor;

import com.miteto.meteor.data.task.ResultCallback;

/**
 * Handles the list query result. Items are replaced only while owner.isAdded() is true, and buildItems
 * closes the cursor; otherwise it is closed here.
 */
class LogoLoadCallback implements ResultCallback {

    final LogoListFragment owner;

    public LogoLoadCallback(LogoListFragment owner) {
        this.owner = owner;
    }

    /**
     * 結果が返ってきたカーソルからアイテムのリストを作成する
     * @param cursor アイテムのリストを含むカーソル
     */
    public void onResult(Cursor cursor) {
        if (owner.isAdded()) {
            owner.setItems(owner.buildItems(cursor));
        } else if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * The result must be a Cursor or null.
     */
    @Override
    public void onResult(Object o) {
        onResult((Cursor) o);
    }

}
