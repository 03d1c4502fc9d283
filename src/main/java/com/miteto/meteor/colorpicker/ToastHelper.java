/*
 * Each call builds a new main-looper Handler. The posted runnable captures the context and
 * message, so the context stays referenced until that runnable has run.
 */
package com.miteto.meteor.colorpicker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a short toast. Callers may be on any thread, so the toast is posted to the main thread.
 */
public class ToastHelper {

    public static void show(final Context context, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
