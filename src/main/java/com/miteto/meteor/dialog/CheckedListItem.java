/*
 * List row that holds a text and a checked flag and shows both on a CheckedTextView.
 * SingleChoiceDialogFragment flips the flags and refreshes the adapter to repaint the rows.
 */
package com.miteto.meteor.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.miteto.meteor.R;
import com.miteto.meteor.ui.list.ListItem;

/**
 * チェックアイテム.
 */
class CheckedListItem extends ListItem {

    private boolean checked = false;
    private String text;

    public CheckedListItem(String text) {
        this.text = text;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_list_checked_item;
    }

    @Override
    public View createView(LayoutInflater inflater, Context context, View convertView, ViewGroup parent) {
        View view = super.createView(inflater, context, convertView, parent);
        // The cast assumes the root of dialog_list_checked_item is a CheckedTextView; any other
        // root throws ClassCastException here.
        CheckedTextView textView = (CheckedTextView) view;

        textView.setText(text);
        textView.setChecked(checked);

        return view;
    }

    /**
     * Only stores the flag. The view changes on the next createView, for example after notifyAdapter.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
