/*
 * Finishes the apply step of CutinInfoActivity. When the Boolean result arrives, it clears the
 * activity's busy and pendingPreview flags. If the step succeeded and the activity is still open,
 * it then starts the preview service with the cutin settings captured at construction.
 */
package com.miteto.meteor;

import com.miteto.meteor.data.task.ResultCallback;

class ApplyCutinCallback implements ResultCallback {
    final CutinInfoActivity activity;
    final long logoId;
    final int engine;
    final int[] colors;
    final int direction;
    final boolean useDefaultLogo;

    ApplyCutinCallback(CutinInfoActivity activity, long logoId, int engine, int[] colors, int direction, boolean useDefaultLogo) {
        this.activity = activity;
        this.logoId = logoId;
        this.engine = engine;
        this.colors = colors;
        this.direction = direction;
        this.useDefaultLogo = useDefaultLogo;
    }

    @Override
    public void onResult(Object result) {
        onApplyComplete((Boolean) result);
    }

    public void onApplyComplete(Boolean resultOk) {
        // Both flags are cleared before the checks, so a failed result or a finishing activity
        // still leaves the activity unblocked.
        activity.busy = false;
        activity.pendingPreview = false;
        // The result must be a non-null Boolean, because it is unboxed in this test.
        if (!activity.isFinishing() && resultOk) {
            activity.startPreviewService(logoId, engine, colors, direction, useDefaultLogo);
        }
    }
}
