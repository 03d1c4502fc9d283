package com.miteto.meteor.activity;

import android.view.View;

class DemoClickListener implements View.OnClickListener {
    final BaseImageActivity activity;

    DemoClickListener(BaseImageActivity baseImageActivity) {
        activity=baseImageActivity;
    }

    /**
     * Passes the clicked view to onPreviewRequested as its anchor.
     */
    @Override
    public void onClick(View v) {
        activity.onPreviewRequested(v);
    }
}
