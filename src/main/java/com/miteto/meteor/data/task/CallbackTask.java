/*
 * Base AsyncTask that passes whatever doInBackground returns to an optional ResultCallback on the
 * main thread; with a null callback the result is dropped.
 */
package com.miteto.meteor.data.task;

import android.os.AsyncTask;

public abstract class CallbackTask extends AsyncTask {
    private ResultCallback callback;

    public CallbackTask(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void onPostExecute(Object result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
