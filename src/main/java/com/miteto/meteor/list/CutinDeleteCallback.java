/*
 * Receives the delete result for one cut-in row. While the fragment is attached it either reports
 * failure or schedules CutinDeleteDone after the remaining minimum dialog time.
 */
package com.miteto.meteor.list;

import com.miteto.meteor.R;
import com.miteto.meteor.colorpicker.ToastHelper;
import com.miteto.meteor.data.task.ResultCallback;

class CutinDeleteCallback implements ResultCallback {
    final CutinListFragment owner;
    final long itemId;

    public CutinDeleteCallback(CutinListFragment owner, long itemId) {
        this.owner = owner;
        this.itemId = itemId;
    }

    public void onResult(Integer integer) {
        if (owner.isAdded()) {
            // A count of zero means no row was removed, so the dialog is closed and an error toast
            // is shown instead.
            if (integer == 0) {
                owner.hideProgress();
                ToastHelper.show(owner.getActivity(), owner.getString(R.string.error_failed_to_delete));
            } else {
                owner.getHandler().postDelayed(new CutinDeleteDone(this), owner.getMinDelayLeft());
            }
        }
    }

    @Override
    public void onResult(Object o) {
        // Bridges the generic callback to the Integer overload.
        onResult((Integer) o);
    }

}
