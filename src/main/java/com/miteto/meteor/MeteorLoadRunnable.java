package com.miteto.meteor;

import android.content.ContentResolver;

/**
 * Task to load initial data.
 * DB access on worker thread.
 */
class MeteorLoadRunnable implements Runnable {
    final MeteorPanel panel;
    final long firstId;
    final ContentResolver resolver;
    final long secondId;

    MeteorLoadRunnable(MeteorPanel meteorPanel, long l, ContentResolver contentResolver, long l1) {
        panel=meteorPanel;
        firstId=l;
        resolver=contentResolver;
        secondId=l1;
    }

    /**
     * Ids of zero or below are not loaded. The refresh is posted only when the panel's own cutinId
     * or logoId is nonzero; it does not look at the ids passed in.
     */
    @Override
    public void run() {
        if(firstId>0){
            panel.loadCutin(resolver,firstId);
        }
        if(secondId>0){
            panel.loadLogo(resolver,secondId);
        }
        if(panel.cutinId!=0||panel.logoId!=0){
            panel.handler.post(new PanelRefreshTask(this));
        }
    }
}
