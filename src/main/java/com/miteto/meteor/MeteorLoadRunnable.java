/*
 * Loads the cut-in and the logo into the panel through the given resolver, each only when its id
 * is positive, then posts a PanelRefreshTask to the panel's handler.
 */
package com.miteto.meteor;

import android.content.ContentResolver;

/**
 * Task to load initial data.
 * DB access on worker thread.
 */
class MeteorLoadRunnable implements Runnable {
    final MeteorPanel panel;
    final long cutinId;
    final ContentResolver resolver;
    final long logoId;

    MeteorLoadRunnable(MeteorPanel meteorPanel, long cutinId, ContentResolver contentResolver, long logoId) {
        panel=meteorPanel;
        this.cutinId=cutinId;
        resolver=contentResolver;
        this.logoId=logoId;
    }

    @Override
    public void run() {
        if(cutinId>0){
            panel.loadCutin(resolver,cutinId);
        }
        if(logoId>0){
            panel.loadLogo(resolver,logoId);
        }
        // Tests the panel's own id fields rather than the ids passed to this task.
        if(panel.cutinId!=0||panel.logoId!=0){
            panel.handler.post(new PanelRefreshTask(this));
        }
    }
}
