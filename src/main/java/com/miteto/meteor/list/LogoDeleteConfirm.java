/*
 * Positive-button listener of the logo delete dialog; it holds a logo id and calls deleteLogo with
 * it.
 */
package com.miteto.meteor.list;

import android.content.DialogInterface;

class LogoDeleteConfirm implements DialogInterface.OnClickListener {

    final LogoListFragment owner;
    final long itemId;

    public LogoDeleteConfirm(LogoListFragment owner, long itemId) {
        this.owner = owner;
        this.itemId = itemId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.deleteLogo(itemId);
    }

}
