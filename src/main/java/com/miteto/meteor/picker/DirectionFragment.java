/*
 * A single-choice dialog for cutin direction, with item names taken from CutinModel. The hosting
 * activity must implement DirectionListener. Tapping an item reports the converted direction with
 * fromOkButton false and leaves the dialog open. The OK button goes through DirectionOkListener.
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

public class DirectionFragment extends SingleChoiceDialogFragment {

    DirectionListener listener;

    public static DirectionFragment newInstance(int direction) {
        DirectionFragment fragment = new DirectionFragment();

        Bundle args = new Bundle();
        args.putInt("KEY_DIRECTION", direction);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String[] getItemNames() {
        return CutinModel.directionNames(getResources());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setRightButtonText(getString(android.R.string.ok), new DirectionOkListener(this));

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException at attach time if the activity does not implement
        // DirectionListener.
        listener = (DirectionListener) activity;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setTitle(getString(R.string.direction));

        // direction 1 (also the default) checks the first position.
        if (savedInstanceState == null) {
            int direction = getArguments().getInt("KEY_DIRECTION", 1);
            // Any other direction checks position 1. This is skipped on restore, so the restored
            // checked position is kept.
            setCheckedPosition(direction == 1 ? 0 : 1);
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // A position of -1 means nothing is checked, so the listener is not called.
        if (position != -1) {
            // Positions are converted with CutinModel.toDirection rather than passed as they are;
            // for example position 0 stands for direction 1.
            int direction = CutinModel.toDirection(position);
            listener.onDirectionSelected(direction, false);
        }
    }
}
