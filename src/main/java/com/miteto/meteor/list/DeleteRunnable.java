package com.miteto.meteor.list;

import com.miteto.meteor.R;
import com.miteto.meteor.colorpicker.ToastHelper;

class DeleteRunnable implements Runnable {
    final DeleteCallback callback;

    DeleteRunnable(DeleteCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // p() is checked again because the posted delay leaves time for its result to change.
        if (callback.fragment.p() == true) {
            callback.fragment.hideProgress();
            ToastHelper.show(callback.fragment.l(), callback.fragment.a(R.string.deleted));
            callback.fragment.removeItem(callback.logoId);
        }
    }
}
