package com.miteto.meteor;

import com.miteto.meteor.data.task.ResultCallback;

class ApplyCutinCallback implements ResultCallback {
    final CutinInfoActivity activity;
    final long cutinId;
    final int engine;
    final int[] colors;
    final int direction;
    final boolean flag;

    ApplyCutinCallback(CutinInfoActivity activity, long cutinId, int engine, int[] colors, int direction, boolean flag) {
        this.activity = activity;
        this.cutinId = cutinId;
        this.engine = engine;
        this.colors = colors;
        this.direction = direction;
        this.flag = flag;
    }

    @Override
    public void onResult(Object result) {
        onApplyComplete((Boolean) result);
    }

    /**
     * busy and pendingPreview are cleared whatever the result. The preview service starts only on
     * success while the activity is still running.
     */
    public void onApplyComplete(Boolean resultOk) {
        activity.busy = false;
        activity.pendingPreview = false;
        if (!activity.isFinishing() && resultOk) {
            activity.startPreviewService(cutinId, engine, colors, direction, flag);
        }
    }
}
