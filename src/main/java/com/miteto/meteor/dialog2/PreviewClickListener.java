/*
 * Handles the dialog's preview button by passing the dialog's current progress to onPreview.
 * Unlike confirm, it does not call onValueCommitted.
 */
package com.miteto.meteor.dialog2;

import android.view.View;

class PreviewClickListener implements View.OnClickListener {

    final SeekBarDialog dialog;
    PreviewClickListener(SeekBarDialog dialog) {
        this.dialog = dialog;
    }

    /* (non Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View viewContent) {
        dialog.onPreview(viewContent, dialog.progress);
    }

}
