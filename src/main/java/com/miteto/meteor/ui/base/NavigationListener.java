/*
 * Lets a host activity open a fragment and set the screen title.
 */
package com.miteto.meteor.ui.base;

import android.support.v4.app.Fragment;

public interface NavigationListener {
    void openFragment(Fragment fragment);

    void setScreenTitle(String title);
}
