/*
 * Queries the accessor's uri with its projection alone on a background thread, with no selection
 * or sort order. The resulting Cursor goes to the callback, which must close it.
 */
package com.miteto.meteor.data.task;

import android.database.Cursor;

class QueryAllTask extends CallbackTask {
    final ContentAccessor accessor;

    QueryAllTask(ContentAccessor accessor, ResultCallback callback) {
        super(callback);
        this.accessor = accessor;
    }

    protected Cursor runQueryAll(Object[] params) {
        return accessor.resolver.query(accessor.uri, accessor.projection, null, null, null);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return runQueryAll(params);
    }
}
