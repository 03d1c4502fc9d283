/*
 * Adds navigation on top of LoggingFragment. onAttach keeps the activity as the listener when it
 * implements NavigationListener. showFragment and showTitle forward to that listener and do
 * nothing when there is none.
 */
package com.miteto.meteor.ui.base;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class NavigableFragment extends LoggingFragment {
    private NavigationListener listener;

    public NavigableFragment() {
        super();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof NavigationListener) {
            this.listener = (NavigationListener) activity;
        }
    }

    protected void showFragment(Fragment frag) {
        if (listener != null) {
            listener.openFragment(frag);
        }
    }

    protected void showTitle(String title) {
        if (listener != null) {
            listener.setScreenTitle(title);
        }
    }
}
