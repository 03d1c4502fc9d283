/*
 * Base dialog fragment that builds a one-button alert from the message and label its subclass
 * supplies, and shows itself only when no fragment with its tag is already attached.
 */
package com.miteto.manager.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

public abstract class ManagerDialog extends DialogFragment implements DialogInterface.OnClickListener {

    protected abstract String getDialogTag();

    protected abstract String getMessage();

    protected abstract String getPositiveLabel();

    public void showDialog(FragmentManager fm) {
        String tag = getDialogTag();
        // Skipping when the tag is already present keeps repeated calls from stacking copies of
        // the same dialog.
        if (fm.findFragmentByTag(tag) == null) {
            super.show(fm, tag);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder ad = new AlertDialog.Builder(getActivity());
        ad.setMessage(getMessage());
        ad.setPositiveButton(getPositiveLabel(), this);
        return ad.create();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

}
