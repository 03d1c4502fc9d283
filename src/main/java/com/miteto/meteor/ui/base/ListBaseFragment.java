/*
 * Base fragment that holds a ListView, a progress view and a ListItemAdapter, and keeps the list's
 * scroll place across state saves. The place is a pair: the first visible index and the pixel top
 * of the first visible child. onCreate restores that pair and builds viewTypes through
 * onPrepareViewTypes. setItems creates a fresh adapter and scrolls back to the stored place.
 * refresh records the current place first, so the next setItems returns to it.
 */
package com.miteto.meteor.ui.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.miteto.meteor.R;
import com.miteto.meteor.ui.list.ListItemAdapter;
import com.miteto.meteorengine.util.ViewFinder;

import java.util.List;

public class ListBaseFragment extends Fragment {
    private ListView listView;
    private View progressView;
    /**
     * This can be negative when the first row is partly scrolled off the top.
     */
    private int scrollOffset;
    private int scrollPosition;
    private ListItemAdapter adapter;
    /**
     * Subclasses fill this through onPrepareViewTypes, which runs once in onCreate.
     */
    private SparseArray viewTypes;

    public ListBaseFragment() {
        super();
    }

    private void saveScrollPosition(ListView aListView) {
        // Saved only when an adapter exists, so a list not filled yet keeps the value restored
        // from state.
        if (aListView != null && aListView.getAdapter() != null) {
            scrollPosition = aListView.getFirstVisiblePosition();
            View firstChild = aListView.getChildAt(0);
            // For example, if row 5 is first visible and scrolled up 30px, this stores position 5
            // and offset -30, which setSelectionFromTop later restores.
            scrollOffset = ((firstChild == null) ? 0 : firstChild.getTop());
        }
    }

    private void restoreScrollPosition(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Without saved state the fields keep their current values, which are 0 on a new
            // instance, so the list starts at the top.
            scrollPosition = savedInstanceState.getInt("KEY_SCROLL_POSITION", 0);
            scrollOffset = savedInstanceState.getInt("KEY_SCROLL_Y", 0);
        }
    }

    private void applyScrollPosition(ListView aListView) {
        aListView.setSelectionFromTop(scrollPosition, scrollOffset);
    }

    protected ListView getListView() {
        return listView;
    }

    protected int getItemCount() {
        // Returns 0 before the first setItems has built an adapter.
        return (adapter == null) ? 0 : adapter.getCount();
    }

    public ListItemAdapter getAdapter() {
        return adapter;
    }

    protected void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_item, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        restoreScrollPosition(savedInstanceState);
        viewTypes = new SparseArray();
        onPrepareViewTypes(viewTypes);
    }

    protected void onPrepareViewTypes(SparseArray viewTypes) {

    }

    protected void setProgressView(View progressView) {
        this.progressView = progressView;
    }

    protected void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setItems(List items) {
        setProgressVisible(false);
        // Every call builds a new adapter and passes it the same viewTypes instance.
        adapter = new ListItemAdapter(getActivity(), items, viewTypes);
        listView.setAdapter(adapter);
        // Reapplies the stored place so that reloading the items does not jump the list to the
        // top.
        applyScrollPosition(listView);
    }

    protected void refresh(boolean progress) {
        setProgressVisible(progress);
        // Call this before the next setItems replaces the adapter, so the place is captured from
        // the old one.
        saveScrollPosition(listView);
    }

    protected void bindViews(View view) {
        setListView(ViewFinder.find(view, R.id.listView));
        // Layouts must use the ids listView and progress; subclasses reuse this for their own
        // layouts.
        setProgressView(ViewFinder.find(view, R.id.progress));
    }

    protected void setProgressVisible(boolean visible) {
        if (progressView != null) {
            progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Captures the live place before writing it. If no adapter is set, the last stored values
        // are written instead.
        saveScrollPosition(listView);
        outState.putInt("KEY_SCROLL_POSITION", scrollPosition);
        outState.putInt("KEY_SCROLL_Y", scrollOffset);
    }
}
