/*
 * Applies a drop by removing the item at from and reinserting it at to, then calling the
 * fragment's onItemMoved. A drop on the same index changes nothing and skips the hook.
 */
package com.miteto.meteor.ui.base;

import com.miteto.meteor.ui.list.ListItem;
import com.mobeta.android.dslv.DragSortListView;

class DragSortListener implements DragSortListView.DropListener {
    final DragSortFragment fragment;

    DragSortListener(DragSortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void drop(int from, int to) {
        if (from != to) {
            ListItem item = (ListItem) fragment.getAdapter().getItem(from);
            fragment.getAdapter().remove(item);
            fragment.getAdapter().insert(item, to);
            fragment.onItemMoved();
        }
    }
}
