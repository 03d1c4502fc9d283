/*
 * Posted to the fragment's handler when copying a logo's image file fails. It hides the progress
 * view and shows the duplicate-failed toast through the task's activity.
 */
package com.miteto.meteor.list;

import com.miteto.meteor.R;
import com.miteto.meteor.colorpicker.ToastHelper;

class DuplicateErrorRunnable implements Runnable {
    final DuplicateRunnable duplicateTask;

    DuplicateErrorRunnable(DuplicateRunnable duplicateTask) {
        this.duplicateTask = duplicateTask;
    }

    @Override
    public void run() {
        duplicateTask.fragment.hideProgress();
        ToastHelper.show(duplicateTask.activity, duplicateTask.fragment.getString(R.string.error_failed_to_duplicate));
    }
}
