/*
 * An ArrayAdapter over ListItem objects that lets each item build its own row and report its id
 * and enabled state. An item's view type is the index of its class among the viewTypes values, and
 * the type count is the array size. Views are therefore recycled only between items of the same
 * class.
 */
package com.miteto.meteor.ui.list;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class ListItemAdapter extends ArrayAdapter {
    private Context context;
    private LayoutInflater inflater;
    private SparseArray viewTypes;

    /**
     * A adapter that creates {@link View} from {@link ListItem}.
     *
     * @param viewTypes {@code ListItem} classes. If you need to recycle views,
     *                  pass the class objects of all {@code ListItem} implementations.
     */
    public ListItemAdapter(Context context, List items, SparseArray viewTypes) {
        // Resource 0 works because getView never uses ArrayAdapter's own inflation.
        super(context, 0, items);
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.viewTypes = viewTypes;
    }

    @Override
    public long getItemId(int position) {
        ListItem item = (ListItem) getItem(position);
        return item.getItemId();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // With no type table, every item shares the single default type.
        if (viewTypes == null || viewTypes.size() == 0) {
            return super.getItemViewType(position);
        }
        ListItem item = (ListItem) getItem(position);
        // indexOfValue compares by reference; with classes A and B stored, a B item gets 1. A
        // class not in the array gives -1, ListView's ignore type, so its rows are never recycled.
        viewType = viewTypes.indexOfValue(item.getClass());
        return viewType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ListItem item = (ListItem) getItem(position);
        return item.createView(inflater, context, convertView, parent);
    }

    @Override
    public int getViewTypeCount() {
        if (viewTypes == null || viewTypes.size() == 0) {
            return 1;
        }
        // Matches getItemViewType's range of 0 to size - 1.
        return viewTypes.size();
    }

    @Override
    public boolean isEnabled(int position) {
        final ListItem item = (ListItem) getItem(position);
        // The list does not let a disabled row be clicked or selected.
        return item.isEnabled();
    }
}
