/*
 * Adds drag-to-reorder rows to the list base, using DragSortListView. onCreateView inflates a
 * layout whose list view must be a DragSortListView, because getDragListView casts to it. It then
 * binds the list and progress views and wires a DragSortController and a DragSortListener. A drop
 * moves the adapter item and then calls onItemMoved, an empty hook for subclasses. onCreate builds
 * the gray sort handle icon that rows fetch through getSortHandleIcon.
 */
package com.miteto.meteor.ui.base;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miteto.meteor.R;
import com.font.icon.drawable.IconDrawable;
import com.font.icon.drawable.type.IconSet;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

public class DragSortFragment extends ListBaseFragment {
    private Drawable sortHandleIcon;

    public DragSortFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dragsort_list_item, container, false);
        bindViews(view);
        setupDragSort(getDragListView());
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A gray up-and-down icon for the rows' sort handles. getSortHandleIcon hands the same
        // instance to every caller.
        IconDrawable icon = new IconDrawable(getActivity(), IconSet.RESIZE_VERTICAL);
        icon.setColor(Color.GRAY);
        sortHandleIcon = icon;
    }

    public Drawable getSortHandleIcon() {
        return sortHandleIcon;
    }

    protected DragSortListView getDragListView() {
        return (DragSortListView) getListView();
    }

    private void setupDragSort(DragSortListView dragSortListView) {
        DragSortController floatViewManager = createFloatViewManager(dragSortListView);
        dragSortListView.setFloatViewManager(floatViewManager);
        // The controller is also the list's touch listener, so it sees the touches it needs to
        // start a drag on a handle.
        dragSortListView.setOnTouchListener(floatViewManager);
        dragSortListView.setDragEnabled(true);
        dragSortListView.setDropListener(createDropListener());
    }

    private DragSortListView.DropListener createDropListener() {
        return new DragSortListener(this);
    }

    /**
     * Called only after a drop that changed the index, when the adapter has already been
     * reordered.
     */
    protected void onItemMoved() {

    }

    public DragSortController createFloatViewManager(DragSortListView dragSortListView) {
        DragSortController controller = new DragSortController(dragSortListView);
        // Only a touch inside a row's view with id sortHandleFrame can start a drag.
        controller.setDragHandleId(R.id.sortHandleFrame);
        // This is the background of the floating copy of a dragged row; the FF top byte makes it
        // fully opaque.
        controller.setBackgroundColor(0xFF2196F3);
        controller.setSortEnabled(true);
        // ON_DOWN starts the drag as soon as the handle is pressed, with no long press needed.
        controller.setDragInitMode(DragSortController.ON_DOWN);
        return controller;
    }
}
