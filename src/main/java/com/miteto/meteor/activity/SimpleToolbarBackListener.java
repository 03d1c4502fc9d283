/*
 * Makes the toolbar navigation click behave like the back key by calling onBackPressed.
 */
package com.miteto.meteor.activity;

import android.view.View;

class SimpleToolbarBackListener implements View.OnClickListener {
    final SimpleToolbarActivity activity;

    SimpleToolbarBackListener(SimpleToolbarActivity simpleToolbarActivity) {
        activity=simpleToolbarActivity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
