/*
 * Finds the title, image and sort handle views of a logo edit row once, when the holder is made,
 * so every later bind reuses them.
 */
package com.miteto.meteor.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miteto.meteor.R;
import com.miteto.meteor.ui.list.ViewHolder;
import com.miteto.meteorengine.util.ViewFinder;

public class LogoEditHolder extends ViewHolder {
    public final View root;
    public final TextView title;
    public final ImageView image;
    public final View sortHandle;
    
    public LogoEditHolder(final View view) {
        super(view);
        this.root = view;
        
        title = (TextView)ViewFinder.findView(view, R.id.text1);
        image = (ImageView)ViewFinder.findView(view, R.id.image1);
        // Kept as a plain View, since only its background is set.
        sortHandle = ViewFinder.findView(view, R.id.sortHandleIcon);
    }
    
}
