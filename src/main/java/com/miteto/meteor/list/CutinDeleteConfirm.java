/*
 * Positive-button listener of the delete confirmation dialog; it carries a cut-in id and passes it
 * to deleteCutin when pressed.
 */
package com.miteto.meteor.list;

import android.content.DialogInterface;

class CutinDeleteConfirm implements DialogInterface.OnClickListener {

    final CutinListFragment owner;
    final long itemId;

    public CutinDeleteConfirm(CutinListFragment owner, long itemId) {
        this.owner = owner;
        this.itemId = itemId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.deleteCutin(itemId);
    }

}
