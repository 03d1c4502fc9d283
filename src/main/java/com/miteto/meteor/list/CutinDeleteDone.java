package com.miteto.meteor.list;

import com.miteto.meteor.R;
import com.miteto.meteor.colorpicker.ToastHelper;

/**
 * Finishes a successful delete on the handler: dismisses the dialog, shows a toast and removes the
 * item. Nothing happens when owner.isAdded() is false.
 */
class CutinDeleteDone implements Runnable {

    final CutinDeleteCallback callback;

    CutinDeleteDone(CutinDeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.owner.isAdded()) {
            callback.owner.hideProgress();
            ToastHelper.show(callback.owner.getActivity(), callback.owner.getString(R.string.deleted));
            callback.owner.removeItem(callback.itemId);
        }
    }

}
