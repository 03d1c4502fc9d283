/*
 * Finds the title, checkbox and image views of a logo selection row once, when the holder is made,
 * so every later bind reuses them.
 */
package com.miteto.meteor.items;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.miteto.meteor.R;
import com.miteto.meteor.ui.list.ViewHolder;
import com.miteto.meteorengine.util.ViewFinder;

public class LogoSelectHolder extends ViewHolder {
    public final View root;
    public final TextView title;
    public final ImageView image;
    public final CheckBox checkBox;
    
    public LogoSelectHolder(final View view) {
        super(view);
        this.root = view;
        
        title = (TextView)ViewFinder.findView(view, R.id.text1);
        // The checkbox is found under the id radio.
        checkBox = (CheckBox) ViewFinder.findView(view, R.id.radio);
        image = (ImageView)ViewFinder.findView(view, R.id.image1);
    }
    
}
