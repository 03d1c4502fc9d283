/*
 * A seek-bar dialog that picks cutin opacity in steps of 0.1 from 0.1 to 1.0, mapping progress p
 * to alpha (p + 1) / 10. showValue puts the value in the title, and onPreview starts a
 * MeteorService preview with the candidate alpha. onValueCommitted saves the alpha to CutinPrefs.
 * onConfirm returns the alpha as EXTRA_ALPHA to the target fragment before closing.
 */
package com.miteto.meteor.picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.miteto.meteor.MeteorService;
import com.miteto.meteor.R;
import com.miteto.meteor.data.CutinPrefs;
import com.miteto.meteor.dialog2.SeekBarDialog;
import com.miteto.manager.CutinPanelHelper;

public class AlphaFragment extends SeekBarDialog {

    private CutinPrefs settings;
    private String label;
    private CutinPanelHelper launcher;

    /**
     * Seeds the bar from the current alpha; for example 0.5 becomes progress 4.
     */
    public static AlphaFragment newInstance(float alpha) {
        AlphaFragment fragment = new AlphaFragment();

        Bundle args = new Bundle();
        SeekBarDialog.putProgress(args, toProgress(alpha));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inverse of toAlpha: alpha 1.0 gives 10 - 1 = 9, the top of getMax(). The cast truncates, so
     * a value between steps drops to the lower step.
     */
    private static int toProgress(float alpha) {
        return (int) (alpha * 10) - 1;
    }

    private float toAlpha(int progress) {
        return (progress + 1) / 10f;
    }

    @Override
    public int getMax() {
        // Progress runs from 0 to 9, which is alpha 0.1 to 1.0.
        return 10 - 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The prefs are built on the application context rather than the activity.
        settings = new CutinPrefs(getActivity().getApplicationContext());
        label = getString(R.string.alpha) + " ";
        launcher = new CutinPanelHelper(getActivity());
    }

    @Override
    public void onConfirm(View view, int progress) {
        final Fragment fragment = getTargetFragment();
        if (fragment != null) {
            Intent data = new Intent();
            // Sent only when getTargetFragment() returns a fragment; dismiss() runs either way.
            data.putExtra("EXTRA_ALPHA", toAlpha(progress));
            fragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        }

        dismiss();
    }

    @Override
    public void onPreview(View view, int progress) {
        Intent cutinService = new Intent(getActivity(), MeteorService.class);
        cutinService.putExtra("cutin_id", -1L);
        // Sends the unsaved candidate alpha under AL, so the preview reflects the bar position and
        // not the stored setting.
        cutinService.putExtra("AL", toAlpha(progress));
        launcher.startCutin(cutinService);
    }

    @Override
    public String formatValue(int progress) {
        // Shows a percentage; progress 4 gives (4 + 1) * 10 = 50%.
        return Integer.toString((progress + 1) * 10) + "%";
    }

    @Override
    public void showValue(int progress) {
        setTitle(label + formatValue(progress));
    }

    @Override
    public void onValueCommitted(int progress) {
        // The change goes between beginEdit and commit, and is written when commit runs.
        settings.beginEdit();
        settings.setAlpha(toAlpha(progress));
        settings.commit();
    }
}
