/*
 * Settings screen that shows the current gravity, alpha and animation scale from CutinPrefs, plus
 * a version string. Tapping a row opens a picker dialog or a WebFragment. onCreate builds the
 * prefs store before onViewCreated reads from it. The show methods write into text views found
 * through getView, so they need the view to exist. Each picker starts with the stored value and
 * targets this fragment with request code 1, 2 or 3. onActivityResult matches that code and, on
 * RESULT_OK, shows the value carried in the result extra rather than reading prefs again.
 */
package com.miteto.meteor.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miteto.meteor.R;
import com.miteto.meteor.dialog.BaseDialogFragment;
import com.miteto.meteor.data.CutinPrefs;
import com.miteto.meteor.ui.base.NavigableFragment;
import com.miteto.meteor.picker.AlphaFragment;
import com.miteto.meteor.picker.AnimScaleFragment;
import com.miteto.meteor.picker.GravityDialog;
import com.miteto.meteorengine.util.ViewFinder;

public class SettingsFragment extends NavigableFragment implements View.OnClickListener {
    private CutinPrefs settingsStore;

    /**
     * The version text is a fixed string, not read from the package info.
     */
    private void showVersion() {
        ((TextView) findView(R.id.versionValue)).setText("1.0.2");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        ViewFinder.find(view, R.id.gravityFrame).setOnClickListener(this);
        ViewFinder.find(view, R.id.alphaFrame).setOnClickListener(this);
        ViewFinder.find(view, R.id.animscaleFrame).setOnClickListener(this);
        ViewFinder.find(view, R.id.licenseFrame).setOnClickListener(this);
        ViewFinder.find(view, R.id.credits).setOnClickListener(this);
        ViewFinder.find(view, R.id.versionFrame).setOnClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showTitle(getString(R.string.settings));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // These codes match the ones passed to setTargetFragment in the picker methods. Any other
        // code, or a result other than RESULT_OK, leaves the text as it is. The defaults
        // (CENTER_VERTICAL, 0.9, 1.0) apply only when the extra is absent.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                showGravity(data.getIntExtra("EXTRA_GRAVITY", Gravity.CENTER_VERTICAL));
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                showAlpha(data.getFloatExtra("EXTRA_ALPHA", 0.9F));
            }
        } else if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                showAnimScale(data.getFloatExtra("EXTRA_ANIMSCALE", 1.0F));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settingsStore = new CutinPrefs(getActivity().getApplicationContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This runs here because the show methods look views up through getView, which returns the
        // inflated root once onCreateView has returned.
        showGravity(settingsStore.getGravity());
        showAlpha(settingsStore.getAlpha());
        showAnimScale(settingsStore.getAnimScale());
        showVersion();
    }

    /**
     * Works only while the view exists, between onCreateView and onDestroyView; outside that
     * window getView returns null.
     */
    protected View findView(int id) {
        return getView().findViewById(id);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.gravityFrame) {
            showGravityPicker();
        } else if (id == R.id.alphaFrame) {
            showAlphaPicker();
        } else if (id == R.id.animscaleFrame) {
            showAnimScalePicker();
        } else if (id == R.id.licenseFrame) {
            openLicense();
        } else if (id == R.id.credits) {
            openCredits();
        } else if (id == R.id.versionFrame) {
            showVersionInfo();
        }
    }

    /**
     * Only an exact TOP or BOTTOM gets its own label. Any other value, including CENTER_VERTICAL
     * or combined flags, shows the center label.
     */
    private void showGravity(int gravity) {
        TextView gravityValue = (TextView) findView(R.id.gravityValue);
        if (gravity == Gravity.TOP) {
            gravityValue.setText(R.string.gravity_top);
        } else if (gravity == Gravity.BOTTOM) {
            gravityValue.setText(R.string.gravity_bottom);
        } else {
            gravityValue.setText(R.string.gravity_center);
        }
    }

    /**
     * The fraction is scaled by 100 and truncated by the int cast, so 0.5 shows "50%" and 0.505
     * also shows "50%".
     */
    private void showAlpha(float alpha) {
        ((TextView) findView(R.id.alphaValue)).setText(Integer.toString((int) (100.0F * alpha)) + "%");
    }

    /**
     * The float is appended as Java prints it, so 1.0 shows "x1.0" and 1.5 shows "x1.5".
     */
    private void showAnimScale(float animscale) {
        ((TextView) findView(R.id.animscaleValue)).setText("x" + animscale);
    }

    private void showVersionInfo() {
        // Tapping the version row does nothing.
    }

    /**
     * Opens the license page in a WebFragment through the attached NavigationListener. Nothing
     * opens if the activity does not implement that interface.
     */
    protected void openLicense() {
        showFragment(WebFragment.newInstance(
                getString(R.string.open_source_license),
                getString(R.string.url_open_source_license)));
    }

    /**
     * Works like openLicense, but with the credits title and URL.
     */
    protected void openCredits() {
        showFragment(WebFragment.newInstance(
                getString(R.string.credits),
                getString(R.string.url_credit)));
    }

    /**
     * Request code 1 must match the gravity branch in onActivityResult. The dialog is shown
     * through this fragment's FragmentManager.
     */
    private void showGravityPicker() {
        BaseDialogFragment frag = GravityDialog.newInstance(settingsStore.getGravity());
        frag.setTargetFragment(this, 1);
        frag.showDialog(getFragmentManager());
    }

    /**
     * Request code 2 must match the alpha branch in onActivityResult.
     */
    private void showAlphaPicker() {
        BaseDialogFragment frag = AlphaFragment.newInstance(settingsStore.getAlpha());
        frag.setTargetFragment(this, 2);
        frag.showDialog(getFragmentManager());
    }

    /**
     * Request code 3 must match the animation scale branch in onActivityResult.
     */
    private void showAnimScalePicker() {
        BaseDialogFragment frag = AnimScaleFragment.newInstance(settingsStore.getAnimScale());
        frag.setTargetFragment(this, 3);
        frag.showDialog(getFragmentManager());
    }
}
