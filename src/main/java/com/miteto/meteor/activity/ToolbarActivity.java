/*
 * Base activity: setupToolbar makes a layout toolbar the support action bar with a back arrow, and
 * finish plays the close animations for option activities.
 */
package com.miteto.meteor.activity;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.miteto.meteor.R;
import com.miteto.meteorengine.util.ViewFinder;

public class ToolbarActivity extends AppCompatActivity {

    private Toolbar toolbar;

    protected void setupToolbar(int toolbarId, boolean back) {
        toolbar = ViewFinder.find(this, toolbarId);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        toolbar.setNavigationOnClickListener(new ToolbarBackListener(this));
    }

    /**
     * Valid only after setupToolbar; before that the toolbar field is null.
     */
    public void setToolbarTitle(String title) {
        toolbar.setTitle(title);
    }

    @Override
    public void finish() {
        super.finish();
        // Placed right after super.finish so this pair replaces the default exit transition.
        overridePendingTransition(R.anim.close_enter_option_activity, R.anim.close_exit_option_activity);
    }
}
