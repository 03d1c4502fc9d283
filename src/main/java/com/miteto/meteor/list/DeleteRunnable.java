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
        // isAdded() is checked again because the posted delay leaves time for its result to change.
        if (callback.fragment.isAdded() == true) {
            callback.fragment.hideProgress();
            ToastHelper.show(callback.fragment.getActivity(), callback.fragment.getString(R.string.deleted));
            callback.fragment.removeItem(callback.logoId);
        }
    }
}
