/*
 * Queries with the accessor's uri, projection, selection, selection arguments and sort order on a
 * background thread. The Cursor goes to the callback, which owns it and must close it.
 */
package com.miteto.meteor.data.task;

import android.database.Cursor;

class QueryTask extends CallbackTask {

    final ContentAccessor accessor;

    QueryTask(ContentAccessor accessor, ResultCallback callback) {
        super(callback);
        this.accessor = accessor;
    }

    protected Cursor runQuery(Object[] params) {
        return accessor.resolver.query(accessor.uri, accessor.projection, accessor.selection, accessor.selectionArgs,
                accessor.sortOrder);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return runQuery(params);
    }
}
