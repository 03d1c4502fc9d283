/*
 * A text entry dialog that reports its text when the keyboard is hidden. The text and dialog id go
 * as a RESULT_OK result to the target fragment and to the activity's result listener, and each
 * delivery dismisses the dialog.
 */
package com.miteto.meteor.dialog2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.miteto.meteor.dialog.ActivityResultListener;
import com.miteto.meteor.dialog.EditTextDialogFragment;

public class TextInputDialog extends EditTextDialogFragment {


    /**
     * The arguments hold the request code, title and prefilled text, which onViewCreated reads
     * back.
     */
    public static TextInputDialog newInstance(int requestCode, String dialogTitle, String defaultText) {
        TextInputDialog dialog = new TextInputDialog();

        Bundle args = new Bundle();
        putRequestCode(args, requestCode);
        args.putString("KEY_TITLE", dialogTitle);
        args.putString("KEY_TEXT", defaultText);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected void hideKeyboard(View v) {
        String text = getText();
        // With no text, the keyboard stays up and nothing is reported.
        if(text == null) {
            return;
        }
        super.hideKeyboard(v);

        // onActivityResultを呼び出し
        Intent intent = new Intent();
        intent.putExtra("EXTRA_TEXT", text);
        intent.putExtra("EXTRA_ID", getDialogId());

        // Fragment経由
        {
            // The fragment gets its target request code, while the activity listener gets the
            // request code from the arguments. When both are present, both receive the result.
            Fragment fragment = getTargetFragment();
            if(fragment != null) {
                fragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                dismiss();
            }
        }

        // Activity経由
        {
            ActivityResultListener activity = getResultListener();
            if(activity != null) {
                activity.onDialogResult(getRequestCode(), Activity.RESULT_OK, intent);
                dismiss();
            }
        }


    }

    @Override
    protected String getHint() {
        return getString(android.R.string.ok);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        setTitle(args.getString("KEY_TITLE"));
        String text = args.getString("KEY_TEXT");
        getEditText().setText(text);
        // Puts the cursor after the prefilled text; an empty text needs no selection.
        if(!TextUtils.isEmpty(text)) {
            getEditText().setSelection(text.length());
        }
    }


}
