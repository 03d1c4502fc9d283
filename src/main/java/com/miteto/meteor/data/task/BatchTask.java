/*
 * Runs the accessor's list of batch operations against one authority on a background thread and
 * hands the array of results to the callback. A RemoteException or OperationApplicationException
 * is printed and becomes a null result. The operations list comes from
 * ContentAccessor.setOperations.
 */
package com.miteto.meteor.data.task;

import android.content.ContentProviderResult;
import android.content.OperationApplicationException;
import android.os.RemoteException;

class BatchTask extends CallbackTask {

    final ContentAccessor accessor;
    final String authority;

    BatchTask(ContentAccessor accessor, ResultCallback callback, String authority) {
        super(callback);
        this.accessor = accessor;
        this.authority = authority;
    }

    protected ContentProviderResult[] runBatch(Object... params) {
        try {
            return accessor.resolver.applyBatch(authority, accessor.operations);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return runBatch(params);
    }
}
