package com.miteto.meteor.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.miteto.meteor.R;
import com.miteto.meteor.ui.list.ListItemAdapter;

import java.util.List;

/**
 * Adds a ListView into the body and keeps its scroll offset and item check states across state
 * saving.
 */
public abstract class ListContentDialogFragment extends ContentDialogFragment {

    /**
     * Created with the default constructor, so it posts to the looper of the thread that built the
     * fragment.
     */
    private Handler handler = new Handler();
    private ListView listView;
    private ListItemAdapter adapter;
    private int scrollPosition;
    private int scrollY;
    private SparseArray viewTypes;

    protected Handler getHandler() {
        return handler;
    }

    protected ListView getListView() {
        return listView;
    }

    /**
     * スクロールを復元する.
     *
     * @param listView リスト.
     */
    private void restoreScroll(ListView listView) {
        // Restores the first visible position plus its pixel offset, so a partly scrolled row
        // lands where it was.
        listView.setSelectionFromTop(scrollPosition, scrollY);
    }

    /**
     * スクロールを保存.
     *
     * @param listView リスト.
     */
    protected void saveScroll(ListView listView) {
        // With no list shown yet there is nothing to read, and the restored scroll is kept.
        if (adapter == null) {
            return;
        }
        scrollPosition = listView.getFirstVisiblePosition();
        View v = listView.getChildAt(0);
        // With no child views, as for an empty list, the offset falls back to 0.
        scrollY = (v == null) ? 0 : v.getTop();
    }

    /**
     * スクロール状態を復元する.
     *
     * @param bundle バンドル.
     */
    private void restoreScrollState(Bundle bundle) {
        // Null on first creation. The fields then keep 0, the top of the list.
        if (bundle != null) {
            scrollPosition = bundle.getInt("KEY_SCROLL_POSITION", 0);
            scrollY = bundle.getInt("KEY_SCROLL_Y", 0);
        }
    }

    /**
     * リストをセットする.
     *
     * @param items リストアイテム.
     */
    protected void showList(List items) {
        setProgressVisible(false);

        // Builds a new adapter on every call, all sharing viewTypes. The scroll of the list
        // being replaced is saved first and restored right after, so it does not jump.
        saveScroll(listView);
        adapter = new ListItemAdapter(getActivity(), items, viewTypes);

        listView.setAdapter(adapter);

        //スクロール状態を復元
        restoreScroll(listView);
    }

    /**
     * アダプタを更新.
     */
    protected void notifyAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * リストを表示ディレイ付き.
     *
     * @param items リスト.
     * @param delay ディレイ
     */
    protected void showListDelayed(List items, long delay) {
        getHandler().postDelayed(new ListUpdateTask(this, items), delay);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        ViewGroup body = getBody();
        // The body is given as parent with attachToRoot false, so its layout params apply. The
        // view is then added explicitly.
        ListView listView = (ListView) inflater.inflate(R.layout.dialog_content_listview, body, false);
        body.addView(listView);
        this.listView = listView;

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        restoreScrollState(savedInstanceState);
        // A fresh SparseArray each time onCreate(Bundle) runs. Subclasses may fill it in
        // onViewTypesReady, and every adapter built by showList receives it.
        viewTypes = new SparseArray();
        onViewTypesReady(viewTypes);

    }

    protected void onViewTypesReady(SparseArray viewTypes) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

        // The live position is read before writing, so the saved values reflect the current scroll
        // rather than the last restored one.
        saveScroll(listView);

        outState.putInt("KEY_SCROLL_POSITION", scrollPosition);
        outState.putInt("KEY_SCROLL_Y", scrollY);
    }
}
