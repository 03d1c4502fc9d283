/*
 * Base for the drag-sort list screens: once the activity is created it calls loadItems, which
 * subclasses override to query their rows. It also keeps at most one processing dialog open and
 * records when it opened. Callbacks post their completion work on the shared handler after
 * getMinDelayLeft, so a fast operation does not close the dialog at once.
 */
package com.miteto.meteor.list;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;

import com.miteto.meteor.ui.base.DragSortFragment;
import com.miteto.meteor.ui.base.NavigationListener;

@SuppressWarnings("unchecked")
public abstract class BaseListFragment extends DragSortFragment {

    private NavigationListener host;
    /**
     * Created in the constructor, so posted tasks run on the looper of the thread that built the
     * fragment.
     */
    private Handler handler;

    private ProgressDialog progressDialog;
    private boolean progressShowing;
    /**
     * Zero until the first dialog is shown. hideProgress leaves it unchanged.
     */
    private long progressStartTime;

    public BaseListFragment() {
        handler = new Handler();
        progressShowing = false;
        progressStartTime = 0;
    }

    /**
     * Milliseconds to wait before finishing work. Before any dialog has been shown it returns 250;
     * for a dialog shown 100 ms ago it returns 250 - 100 = 150.
     */
    protected long getMinDelayLeft() {
        long time, delta;
        time = System.currentTimeMillis();
        delta = progressStartTime != 0 ? time - progressStartTime : 0;
        return delta < 250 ? 250 - delta : 250;
    }
    
    /**
     * 処理中ダイアログを表示する
     * @param message ダイアログ内に表示するメッセージ
     * @return 処理中ダイアログが表示済みの場合はfalse
     */
    public boolean showProgress(String message) {
        // The flag turns a second call into a no-op that returns false, so callers start their
        // operation only when this returns true.
        if (!progressShowing) {
            progressShowing = true;
            progressStartTime = System.currentTimeMillis();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage(message);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            return true;
        }
        return false;
    }

    public void hideProgress() {
        // Clearing the flag lets the next showProgress open a new dialog, even when no dialog
        // object exists.
        progressShowing = false;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        progressDialog = null;
    }

    protected Handler getHandler() {
        return handler;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refresh(true);
        // Loads the list on creation. Subclasses override loadItems to run their query.
        loadItems();
    }

    protected void loadItems() {

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof NavigationListener) {
            host = (NavigationListener) activity;
        }
    }

}
