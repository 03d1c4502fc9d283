package com.miteto.meteor.dialog2;

import android.os.Bundle;
import android.view.View;

import com.miteto.meteor.dialog.ListResultDialogFragment;

public class OptionsDialog extends ListResultDialogFragment {

    public static OptionsDialog newInstance(int requestCode, String title, String[] itemNames) {
        OptionsDialog dialog = new OptionsDialog();

        Bundle args = new Bundle();
        args.putStringArray("KEY_TEXTS", itemNames);
        args.putString("KEY_TITLE", title);
        putRequestCode(args, requestCode);
        dialog.g(args);
        return dialog;
    }

    @Override
    protected String[] getItemNames() {
        Bundle args = i();
        return args.getStringArray("KEY_TEXTS");
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        Bundle args = i();
        setTitle(args.getString("KEY_TITLE"));
    }

}
