/*
 * Positive-button handler for the exit-without-update dialog; finishes the option activity unless
 * it is already finishing.
 */
package com.miteto.meteor.activity;

import android.content.DialogInterface;

class OptionExitListener implements DialogInterface.OnClickListener {
    final BaseOptionActivity optionActivity;

    OptionExitListener(BaseOptionActivity baseOptionActivity) {
        optionActivity=baseOptionActivity;
    }

    @Override
    public void onClick(DialogInterface d, int n) {
        if(!optionActivity.isFinishing()){
            optionActivity.finish();
        }
    }
}
