/*
 * Finishes the option activity when the exit dialog's discard button is clicked, and skips the
 * call if it is already finishing.
 */
package com.miteto.meteor.activity;

import android.content.DialogInterface;

class OptionDiscardListener implements DialogInterface.OnClickListener {
    final BaseOptionActivity optionActivity;

    OptionDiscardListener(BaseOptionActivity baseOptionActivity) {
        optionActivity=baseOptionActivity;
    }

    @Override
    public void onClick(DialogInterface d, int i) {
        if(!optionActivity.isFinishing()){
            optionActivity.finish();
        }
    }
}
