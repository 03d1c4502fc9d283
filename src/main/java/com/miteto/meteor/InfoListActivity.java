/*
 * Hosts either the cut-in list or the logo list, chosen by the MODE extra that createIntent sets,
 * and passes title changes from its fragment to the toolbar.
 */
package com.miteto.meteor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.miteto.meteor.activity.SimpleToolbarActivity;
import com.miteto.meteor.list.CutinListFragment;
import com.miteto.meteor.list.LogoListFragment;
import com.miteto.meteor.ui.base.NavigationListener;

public class InfoListActivity extends SimpleToolbarActivity implements NavigationListener {

    public static Intent createIntent(Context context, int mode) {
        Intent intent = new Intent(context, InfoListActivity.class);
        intent.putExtra("MODE", mode);
        return intent;
    }

    @Override
    public void openFragment(Fragment fragment) {
        // not applicable
    }

    @Override
    public void setScreenTitle(String text) {
        setToolbarTitle(text);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int mode = getIntent().getIntExtra("MODE", -1);
        // Without a MODE extra the activity closes at once; the return keeps the rest of onCreate
        // from running.
        if (mode == -1) {
            finish();
            return;
        }
        // Mode 1 means cut-ins; any other value falls back to logos for both the title and the
        // fragment.
        String title = mode == 1 ?
                getString(R.string.cutin_manage) : getString(R.string.smart_logo_manage);
        setTitle(title);
        // After recreation the fragment manager restores the list fragment itself, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = (mode == 1) ?
                    new CutinListFragment() : new LogoListFragment();
            transaction.add(getFragmentContainerId(), fragment);
            transaction.commit();
        }
    }
}
