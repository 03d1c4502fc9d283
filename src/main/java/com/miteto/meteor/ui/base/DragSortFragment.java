package com.miteto.meteor.ui.base;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.miteto.meteor.R;
import com.graphics.drawable.resize.ResizeDrawable;
import com.graphics.drawable.resize.mode.ResizeMode;
import com.mobeta.android.dslv.DragSortController;
import com.mobeta.android.dslv.DragSortListView;

/**
 * List fragment with drag-to-reorder. Its layout must put a DragSortListView at R.id.listView.
 */
public class DragSortFragment extends ListBaseFragment {
    private Drawable floatBackground;

    public DragSortFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dragsort_list_item, container, false);
        bindViews(view);
        // Views must be bound first, because getDragListView casts the list view that bindViews
        // stored.
        setupDragSort(getDragListView());
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A gray drawable resized vertically. getFloatBackground hands the same instance to every
        // caller.
        ResizeDrawable b = new ResizeDrawable(getActivity(), ResizeMode.RESIZE_VERTICAL);
        b.setColor(Color.GRAY);
        floatBackground = b;
    }

    public Drawable getFloatBackground() {
        return floatBackground;
    }

    protected DragSortListView getDragListView() {
        return (DragSortListView) getListView();
    }

    private void setupDragSort(DragSortListView dragSortListView) {
        DragSortController floatViewManager = createFloatViewManager(dragSortListView);
        dragSortListView.setFloatViewManager(floatViewManager);
        // The same controller serves as both the float view manager and the touch listener.
        dragSortListView.setOnTouchListener(floatViewManager);
        dragSortListView.setDragEnabled(true);
        dragSortListView.setDropListener(createDropListener());
    }

    private DragSortListView.DropListener createDropListener() {
        return new DragSortListener(this);
    }

    /**
     * Hook called after a drop that moved an item. It is empty here.
     */
    protected void onItemMoved() {

    }

    public DragSortController createFloatViewManager(DragSortListView dragSortListView) {
        DragSortController dsfvm = new DragSortController(dragSortListView);
        dsfvm.setDragHandleId(R.id.sortHandleFrame);
        dsfvm.setBackgroundColor(0xFF2196F3);
        dsfvm.setSortEnabled(true);
        dsfvm.setDragInitMode(0);
        return dsfvm;
    }
}
