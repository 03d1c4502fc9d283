/*
 * Dialog for when the manager app is not installed: its positive button opens the manager download
 * intent and then closes the host activity.
 */
package com.miteto.manager.ui;

import android.content.DialogInterface;

import com.miteto.manager.ManagerStrings;
import com.miteto.manager.ManagerUtil;

public class DownloadManagerDialog extends ManagerDialog implements DialogInterface.OnClickListener {

    @Override
    protected String getDialogTag() {
        return "DownloadManagerDialog";
    }

    @Override
    protected String getMessage() {
        return getString(ManagerStrings.message_need_manager);
    }

    @Override
    protected String getPositiveLabel() {
        return getString(ManagerStrings.download);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        startActivity(ManagerUtil.createDownloadIntent());
        // The host activity is finished right after the intent starts, so the user does not come
        // back to it.
        getActivity().finish();
    }
}
