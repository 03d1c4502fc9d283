/*
 * Deletes the rows matched by the accessor's uri on a background thread and passes the deleted row
 * count, boxed as an Integer, to the callback.
 */
package com.miteto.meteor.data.task;

class DeleteTask extends CallbackTask {

    final ContentAccessor accessor;

    DeleteTask(ContentAccessor accessor, ResultCallback callback) {
        super(callback);
        this.accessor = accessor;
    }

    protected Integer runDelete(Object[] params) {
        return accessor.resolver.delete(accessor.uri, null, null);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return runDelete(params);
    }
}
