/*
 * Dialog for when the manager app is installed: its positive button starts the manager with a
 * launch intent built for the host activity, then finishes that activity.
 */
package com.miteto.manager.ui;

import android.content.DialogInterface;

import com.miteto.manager.ManagerStrings;
import com.miteto.manager.ManagerUtil;

public class LaunchManagerDialog extends ManagerDialog implements DialogInterface.OnClickListener {

    @Override
    protected String getDialogTag() {
        // showDialog looks this tag up so a second copy is not shown while one is attached.
        return "LaunchManagerDialog";
    }

    @Override
    protected String getMessage() {
        return getString(ManagerStrings.message_launch_manager);
    }

    @Override
    protected String getPositiveLabel() {
        return getString(ManagerStrings.launch);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        startActivity(ManagerUtil.createLaunchIntent(getActivity()));
        getActivity().finish();
    }
}
