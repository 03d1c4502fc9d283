/*
 * A single-choice dialog for the cutin engine, with item names from CutinModel. Unlike direction,
 * the engine value and the list position are the same number, so position 2 is engine 2. The
 * hosting activity must implement SelectionListener. A tap reports the engine with false and
 * leaves the dialog open; the OK button is wired to EngineOkListener.
 */
package com.miteto.meteor.picker;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.miteto.meteor.R;
import com.miteto.meteor.dialog.SingleChoiceDialogFragment;
import com.miteto.meteor.model.CutinModel;

public class EngineFragment extends SingleChoiceDialogFragment {

    SelectionListener listener;

    public static EngineFragment newInstance(int engine) {
        EngineFragment fragment = new EngineFragment();

        Bundle args = new Bundle();
        args.putInt("KEY_ENGINE", engine);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String[] getItemNames() {
        return CutinModel.engineNames(getResources());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setRightButtonText(getString(android.R.string.ok), new EngineOkListener(this));

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException at attach time if the activity does not implement
        // SelectionListener.
        listener = (SelectionListener) activity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitle(getString(R.string.engine));

        // default engine is zero.
        if (savedInstanceState == null) {
            // The engine value is used directly as the position. This is skipped on restore, so
            // the restored checked position is kept.
            int engine = getArguments().getInt("KEY_ENGINE", 0);
            setCheckedPosition(engine);
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // A position of -1 means nothing is checked, so the listener is not called.
        if (position != -1) {
            listener.onEngineSelected(position, false);
        }
    }
}
