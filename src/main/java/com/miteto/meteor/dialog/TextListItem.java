/*
 * Plain text row that sets its text and the item's enabled state on a TextView from
 * dialog_list_text_item. ListResultDialogFragment builds one per name.
 */
package com.miteto.meteor.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miteto.meteor.R;
import com.miteto.meteor.ui.list.ListItem;

/**
 * テキストリストアイテム.
 */
public class TextListItem extends ListItem {
    private String text;

    public TextListItem(String text) {
        this.text = text;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_list_text_item;
    }

    @Override
    public View createView(LayoutInflater inflater, Context context, View convertView, ViewGroup parent) {
        View view = super.createView(inflater, context, convertView, parent);
        // The cast assumes the layout root is a TextView; any other root throws
        // ClassCastException.
        TextView textView = (TextView) view;

        textView.setText(text);
        textView.setEnabled(isEnabled());

        return view;
    }
}
