package com.miteto.meteor.list;

import com.miteto.meteor.R;
import com.miteto.meteor.colorpicker.ToastHelper;

/**
 * Posted to the handler after a failed copy. Closes the dialog and shows an error without checking
 * owner.isAdded().
 */
class CutinDuplicateFailed implements Runnable {

    final CutinDuplicateTask task;

    CutinDuplicateFailed(CutinDuplicateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.hideProgress();
        ToastHelper.show(task.activity, task.owner.getString(R.string.error_failed_to_duplicate));
    }

}
