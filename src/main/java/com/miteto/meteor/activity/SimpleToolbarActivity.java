/*
 * Sets the activity_toolbar layout and installs its toolbar as the support action bar. The back
 * arrow on that toolbar calls onBackPressed.
 */
package com.miteto.meteor.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.miteto.meteor.R;

/**
 * Base activity with toolbar
 */
public class SimpleToolbarActivity extends ToolbarActivity {

    private Toolbar toolbar;

    protected View findView(int id) {
        return findViewById(id);
    }

    @Override
    public void setToolbarTitle(String s) {
        // Uses this class's own toolbar field; the superclass field is set only by setupToolbar,
        // which this onCreate never calls.
        toolbar.setTitle(s);
    }

    protected int getFragmentContainerId() {
        return R.id.fragmentContainer;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_toolbar);
        toolbar = (Toolbar) findView(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        toolbar.setNavigationOnClickListener(new SimpleToolbarBackListener(this));
    }
}
