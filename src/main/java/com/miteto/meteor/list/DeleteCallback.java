/*
 * Handles the row count from deleting one logo. Zero rows hides the progress view and shows a
 * failure toast at once. Otherwise it posts a DeleteRunnable on the fragment's handler, delayed by
 * getMinDelayLeft, and that runnable shows the success toast and removes the row.
 */
package com.miteto.meteor.list;

import com.miteto.meteor.R;
import com.miteto.meteor.colorpicker.ToastHelper;
import com.miteto.meteor.data.task.ResultCallback;

/**
 * Receives the row count from deleting logoId. Nothing happens unless fragment.isAdded() is true.
 */
class DeleteCallback implements ResultCallback {
    final LogoListFragment fragment;
    final long logoId;

    DeleteCallback(LogoListFragment fragment, long logoId) {
        this.fragment = fragment;
        this.logoId = logoId;
    }

    public void onDeleteResult(Integer rowsDeleted) {
        if (fragment.isAdded() == true) {
            // Zero means no row matched logoId, so the list item is left in place.
            if (rowsDeleted.intValue() == 0) {
                fragment.hideProgress();
                ToastHelper.show(fragment.getActivity(), fragment.getString(R.string.error_failed_to_delete));
            } else {
                fragment.getHandler().postDelayed(new DeleteRunnable(this), fragment.getMinDelayLeft());
            }
        }
    }

    @Override
    public void onResult(Object result) {
        onDeleteResult((Integer) result);
    }
}
