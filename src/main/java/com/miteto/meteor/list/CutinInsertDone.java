package com.miteto.meteor.list;

import com.miteto.meteor.R;
import com.miteto.meteor.colorpicker.ToastHelper;
import com.miteto.meteor.items.CutinEditAdapter;

/**
 * Posted after a copy has been inserted. While the fragment is attached it adds a list row for the
 * new model just below the source item, closes the dialog, shows a toast and saves the order so
 * the new row gets a sort weight.
 */
class CutinInsertDone implements Runnable {

    final CutinInsertCallback callback;

    CutinInsertDone(CutinInsertCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.owner.isAdded()) {
            CutinEditAdapter adapter = new CutinEditAdapter(callback.owner.getActivity(), callback.owner.getHandler(),
                    callback.model, callback.owner.getSortHandleIcon());
            // position is the source item's index, so position + 1 places the copy directly under
            // it.
            callback.owner.getAdapter().insert(adapter, callback.position + 1);
            callback.owner.hideProgress();
            ToastHelper.show(callback.owner.getActivity(), callback.owner.getString(R.string.duplicated));
            callback.owner.saveOrder();
        }
    }

}
