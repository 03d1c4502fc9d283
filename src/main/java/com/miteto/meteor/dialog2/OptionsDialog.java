/*
 * A list dialog whose item names and title come from its arguments bundle.
 */
package com.miteto.meteor.dialog2;

import android.os.Bundle;
import android.view.View;

import com.miteto.meteor.dialog.ListResultDialogFragment;

public class OptionsDialog extends ListResultDialogFragment {

    /**
     * Packs the names, title and request code into the arguments under the same keys that
     * getItemNames and onViewCreated read. Arguments survive re-creation of the fragment.
     */
    public static OptionsDialog newInstance(int requestCode, String title, String[] itemNames) {
        OptionsDialog dialog = new OptionsDialog();

        Bundle args = new Bundle();
        args.putStringArray("KEY_TEXTS", itemNames);
        args.putString("KEY_TITLE", title);
        putRequestCode(args, requestCode);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected String[] getItemNames() {
        Bundle args = getArguments();
        return args.getStringArray("KEY_TEXTS");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        setTitle(args.getString("KEY_TITLE"));
    }

}
