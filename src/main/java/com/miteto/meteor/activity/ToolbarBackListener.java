/*
 * Routes the toolbar navigation click to the activity's onBackPressed, as a back press would.
 */
package com.miteto.meteor.activity;

import android.view.View;

class ToolbarBackListener implements View.OnClickListener {
    final ToolbarActivity activity;

    ToolbarBackListener(ToolbarActivity toolbarActivity) {
        activity=toolbarActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
