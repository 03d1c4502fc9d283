/*
 * Updates the rows matched by the accessor's uri with its values on a background thread, with no
 * selection. The updated row count goes to the callback.
 */
package com.miteto.meteor.data.task;

class UpdateTask extends CallbackTask {

    final ContentAccessor accessor;

    UpdateTask(ContentAccessor accessor, ResultCallback callback) {
        super(callback);
        this.accessor = accessor;
    }

    protected Integer runUpdate(Object... params) {
        return accessor.resolver.update(accessor.uri, accessor.values, null, null);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return runUpdate(params);
    }
}
