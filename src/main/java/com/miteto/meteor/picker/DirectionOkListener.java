/*
 * Handles the direction dialog's OK button. With a row checked, it reports the converted direction
 * with fromOkButton true and closes the dialog; with -1 it does nothing.
 */
package com.miteto.meteor.picker;

import android.view.View;

import com.miteto.meteor.model.CutinModel;

class DirectionOkListener implements View.OnClickListener {
    final DirectionFragment owner;

    DirectionOkListener(DirectionFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int position = owner.getCheckedPosition();
        if (position != -1) {
            int direction = CutinModel.toDirection(position);
            owner.listener.onDirectionSelected(direction, true);
            owner.dismiss();
        }
    }
}
