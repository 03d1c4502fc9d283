/*
 * Sets itself as the view's tag, so a recycled view leads back to this holder.
 */
package com.miteto.meteor.ui.list;

import android.view.View;

public class ViewHolder {
    public final View view;

    public ViewHolder(View view) {
        this.view = view;
        this.view.setTag(this);
    }
}
