/*
 * Ends a logo action by clearing the activity's busy and pendingPreview flags, then requests a
 * preview of cutinId only when the result is true and the activity is not finishing.
 */
package com.miteto.meteor;

import com.miteto.meteor.data.task.ResultCallback;

class LogoActionCallback implements ResultCallback<Boolean> {
    final LogoInfoActivity activity;
    final long cutinId;

    LogoActionCallback(LogoInfoActivity logoInfoActivity, long cutinId) {
        activity=logoInfoActivity;
        this.cutinId=cutinId;
    }

    @Override
    public void onResult(Boolean result){
        activity.busy=false;
        activity.pendingPreview=false;
        if(!activity.isFinishing()&&result){
            activity.requestPreview(cutinId);
        }
    }
}
