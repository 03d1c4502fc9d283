/*
 * Handles the dialog's confirm button by calling the onValueCommitted hook and then the subclass's
 * onConfirm, both with the dialog's current progress.
 */
package com.miteto.meteor.dialog2;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final SeekBarDialog dialog;

    ConfirmClickListener(SeekBarDialog dialog) {
        this.dialog = dialog;
    }

    /* (non Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View viewContent) {
        dialog.onValueCommitted(dialog.progress);
        dialog.onConfirm(viewContent, dialog.progress);
    }

}
