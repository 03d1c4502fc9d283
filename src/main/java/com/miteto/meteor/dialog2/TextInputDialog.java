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


    public static TextInputDialog newInstance(int requestCode, String dialogTitle, String defaultText) {
        TextInputDialog dialog = new TextInputDialog();

        Bundle args = new Bundle();
        putRequestCode(args, requestCode);
        args.putString("KEY_TITLE", dialogTitle);
        args.putString("KEY_TEXT", defaultText);
        dialog.g(args);
        return dialog;
    }

    @Override
    protected void hideKeyboard(View v) {
        String text = getText();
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
            Fragment fragment = j();
            if(fragment != null) {
                fragment.onActivityResult(k(), Activity.RESULT_OK, intent);
                a();
            }
        }

        // Activity経由
        {
            ActivityResultListener activity = getResultListener();
            if(activity != null) {
                activity.onActivityResult(getRequestCode(), Activity.RESULT_OK, intent);
                a();
            }
        }


    }

    @Override
    protected String getHint() {
        return a(android.R.string.ok);
    }

    @Override
    public void a(View view, Bundle savedInstanceState) {
        super.a(view, savedInstanceState);
        Bundle args = i();
        setTitle(args.getString("KEY_TITLE"));
        String text = args.getString("KEY_TEXT");
        getEditText().setText(text);
        if(!TextUtils.isEmpty(text)) {
            getEditText().setSelection(text.length());
        }
    }


}
