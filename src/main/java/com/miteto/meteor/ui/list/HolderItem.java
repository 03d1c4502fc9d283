package com.miteto.meteor.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps a {@link ViewHolder} as the view's tag and binds it.
 */
public abstract class HolderItem extends ListItem {

    /**
     * A recycled view keeps its tagged holder, so only a fresh inflate runs createHolder.
     */
    @Override
    public View createView(LayoutInflater inflater, Context context, View convertView, ViewGroup parent) {
        View view = super.createView(inflater, context, convertView, parent);
        // Any tag on the row view must be a ViewHolder or null, or the cast in getHolder throws.
        ViewHolder holder = getHolder(view);
        bindHolder(holder, context, inflater);

        return view;
    }

    /**
     * Bind the properties to the holder object.
     */
    protected abstract void bindHolder(ViewHolder holder, Context context, LayoutInflater inflater);

    /**
     * The ViewHolder constructor tags the view with itself, so a holder built here is reused on
     * later calls.
     */
    protected abstract ViewHolder createHolder(View view);

    protected ViewHolder getHolder(View view) {
        final Object tag = view.getTag();
        return tag != null ? (ViewHolder) tag : createHolder(view);
    }
}
