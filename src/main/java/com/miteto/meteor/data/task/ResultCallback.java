/*
 * Receives a finished task's result on the main thread via CallbackTask.
 */
package com.miteto.meteor.data.task;

public interface ResultCallback<T> {
    void onResult(T result);
}
