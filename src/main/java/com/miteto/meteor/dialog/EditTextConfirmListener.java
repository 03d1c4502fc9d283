/*
 * Confirm-button handler: while the owner is attached, it disables the clicked view and hides the
 * keyboard.
 */
package com.miteto.meteor.dialog;

import android.view.View;

class EditTextConfirmListener implements View.OnClickListener {

    final EditTextDialogFragment owner;

    EditTextConfirmListener(EditTextDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.isAdded()) {
            v.setEnabled(false);
            owner.hideKeyboard(v);
        }
    }
}
