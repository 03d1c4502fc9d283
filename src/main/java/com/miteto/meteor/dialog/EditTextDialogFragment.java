/*
 * Text-entry dialog that adds a single-line EditText into the content body. The right button gets
 * getHint() as its label and EditTextConfirmListener as its handler. The fragment watches its own
 * field and enables that button only while the text is non-empty. Subclasses read the input
 * through getText.
 */
package com.miteto.meteor.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.miteto.meteor.R;

public abstract class EditTextDialogFragment extends ContentDialogFragment implements TextWatcher {

    private EditText editText;

    protected abstract String getHint();

    protected EditText getEditText() {
        return editText;
    }

    /**
     * テキストを取得.
     *
     * @return テキスト.
     */
    protected String getText() {
        return editText.getText().toString();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        ViewGroup body = getBody();
        // Inflated straight into the body, so findViewById on the body finds the field.
        inflater.inflate(R.layout.dialog_content_editetext, body);
        editText = (EditText) body.findViewById(R.id.editText);
        editText.setSingleLine(true);
        editText.addTextChangedListener(this);

        // getHint() becomes the right button's text, not the field's hint.
        setRightButtonText(getHint(), new EditTextConfirmListener(this));

        // The soft keyboard opens with the dialog's window and closes with it, however the dialog
        // is dismissed, and a rebuilt view keeps it open.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        return view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * キーボードをしまう.
     */
    protected void hideKeyboard(View v) {
        // Any exception is swallowed, including a null activity after detach, so hiding the
        // keyboard never throws to the click handler.
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the EditText's window token, not the clicked view's.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * Runs on every edit, so the confirm button turns off as soon as the field becomes empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 文字数は未使用
        setRightButtonEnabled(!TextUtils.isEmpty(s));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
