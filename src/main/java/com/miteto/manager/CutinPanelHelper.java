/*
 * Starts and stops cut-in services for one context. Only the most recent start intent is kept, so
 * that pause() has something to stop.
 */
package com.miteto.manager;

import android.content.Context;
import android.content.Intent;

/**
 * Starts cut-in services for the panel and its screens. A start carries the packed id as the long
 * extra "cutin_id" and the trigger id as "trigger_id"; pause() stops the last cut-in this helper
 * started.
 */
public class CutinPanelHelper {
    private final Context context;
    /**
     * Null until the first start and again after pause(). Each start overwrites it, so services
     * started earlier are no longer tracked here and pause() will not stop them.
     */
    private Intent started;

    public CutinPanelHelper(Context context) {
        this.context = context;
    }

    public void startCutin(Class<?> service, long cutinId, int triggerId) {
        startCutin(new Intent(context, service).putExtra("cutin_id", cutinId)
                .putExtra("trigger_id", triggerId));
    }

    public void startCutin(Intent intent) {
        started = intent;
        context.startService(intent);
    }

    public void pause() {
        if (started != null) {
            context.stopService(started);
            started = null;
        }
    }
}
