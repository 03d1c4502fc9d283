/*
 * Hosts the settings screens. SettingsFragment is added once, on first creation, and fragments
 * passed to openFragment are stacked over it on the back stack with slide animations. Back pops
 * the top fragment, or finishes the activity when the stack is empty.
 */
package com.miteto.meteor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.miteto.meteor.activity.SimpleToolbarActivity;
import com.miteto.meteor.list.SettingsFragment;
import com.miteto.meteor.ui.base.NavigationListener;

public class SettingsActivity extends SimpleToolbarActivity implements NavigationListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation because the fragment manager restores the fragment already added,
        // which would otherwise appear twice.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(getFragmentContainerId(), new SettingsFragment());
            ft.commit();
        }
    }

    private void popFragmentOrFinish() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            try {
                getSupportFragmentManager().popBackStack();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (!isFinishing()) {
                finish();
            }
        }
    }

    @Override
    public void openFragment(Fragment f) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(
                R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        // Adding to the back stack lets popFragmentOrFinish undo this transaction; because the
        // fragment is added rather than replaced, the earlier fragment stays in the container
        // beneath it.
        ft.addToBackStack((String) null);
        ft.add(R.id.fragmentContainer, f);
        ft.commit();
    }

    @Override
    public void setScreenTitle(String title) {
        setTitle(title);
    }

    @Override
    public void onBackPressed() {
        popFragmentOrFinish();
    }
}
