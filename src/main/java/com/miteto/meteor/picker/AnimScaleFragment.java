/*
 * A seek-bar dialog that picks the cutin animation scale in steps of 0.1 from 0.5 to 2.0, mapping
 * progress p to scale (p + 5) / 10. showValue puts the scale in the title as a multiplier, and
 * onPreview starts a MeteorService preview with the candidate scale under AN. onValueCommitted
 * stores the scale in CutinPrefs. onConfirm returns it as EXTRA_ANIMSCALE to the target fragment,
 * when there is one, then closes.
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

public class AnimScaleFragment extends SeekBarDialog {

    private CutinPrefs settings;
    private String label;
    private CutinPanelHelper launcher;

    public static AnimScaleFragment newInstance(float scale) {
        AnimScaleFragment fragment = new AnimScaleFragment();

        Bundle args = new Bundle();
        SeekBarDialog.putProgress(args, toProgress(scale));
        fragment.setArguments(args);
        return fragment;
    }

    private static int toProgress(float scale) {
        // Inverse of toScale: 1.0 gives 10 - 5 = 5. The cast truncates, so a value between steps
        // drops to the lower step.
        return (int) (scale * 10) - 5;
    }

    private float toScale(int progress) {
        return (progress + 5) / 10f;
    }

    @Override
    public int getMax() {
        // Progress runs from 0 to 15, which is scale 0.5 to 2.0.
        return 15;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        settings = new CutinPrefs(getActivity().getApplicationContext());
        label = getString(R.string.anim_scale) + " ";
        launcher = new CutinPanelHelper(getActivity());
    }

    @Override
    public void onConfirm(View view, int progress) {
        final Fragment fragment = getTargetFragment();
        if (fragment != null) {
            Intent data = new Intent();
            data.putExtra("EXTRA_ANIMSCALE", toScale(progress));
            fragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        }

        dismiss();
    }

    @Override
    public void onPreview(View view, int progress) {
        Intent cutinService = new Intent(getActivity(), MeteorService.class);
        cutinService.putExtra("cutin_id", -1L);
        cutinService.putExtra("AN", toScale(progress));
        launcher.startCutin(cutinService);
    }

    @Override
    public String formatValue(int progress) {
        // Progress 5 shows x1.0; progress 15 shows x2.0.
        return "x" + toScale(progress);
    }

    @Override
    public void showValue(int progress) {
        setTitle(label + formatValue(progress));
    }

    @Override
    public void onValueCommitted(int progress) {
        // The scale goes between beginEdit and commit and is written when commit runs.
        settings.beginEdit();
        settings.setAnimScale(toScale(progress));
        settings.commit();
    }

}
