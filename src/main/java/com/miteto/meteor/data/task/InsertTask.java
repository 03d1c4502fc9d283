/*
 * Inserts the accessor's values at its uri on a background thread and passes the resolver's
 * returned Uri for the new row to the callback.
 */
package com.miteto.meteor.data.task;

import android.net.Uri;

class InsertTask extends CallbackTask {

    final ContentAccessor accessor;

    InsertTask(ContentAccessor accessor, ResultCallback callback) {
        super(callback);
        this.accessor = accessor;
    }

    protected Uri runInsert(Object[] params) {
        return accessor.resolver.insert(accessor.uri, accessor.values);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return runInsert(params);
    }
}
