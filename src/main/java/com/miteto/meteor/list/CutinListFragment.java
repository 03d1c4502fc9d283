/*
 * Shows the cut-in rows as a drag-sortable list and handles editing, duplicating and deleting
 * through ContentAccessor calls, whose results come back to small callback classes in this
 * package. A tap opens CutinMenuFragment, and its choice returns in onActivityResult under request
 * code 2. Editing opens CutinInfoActivity under request code 1 and reloads the list on success.
 * Duplicating and deleting hold the shared processing dialog from showProgress until a callback
 * closes it, and every reorder is written back as sort weights by saveOrder.
 */
package com.miteto.meteor.list;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.miteto.meteor.CutinInfoActivity;
import com.miteto.meteor.MeteorService;
import com.miteto.meteor.R;
import com.miteto.meteor.dialog.BaseDialogFragment;
import com.miteto.meteor.ui.list.ListItemAdapter;
import com.miteto.meteor.data.task.ContentAccessor;
import com.miteto.meteor.items.CutinEditAdapter;
import com.miteto.meteor.model.BaseModel;
import com.miteto.meteor.model.CutinModel;
import com.miteto.meteor.picker.CutinMenuFragment;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public class CutinListFragment extends BaseListFragment implements AdapterView.OnItemClickListener {


    /**
     * ListItemAdapterの並び順をContentProviderに反映する
     */
    final void saveOrder() {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ListItemAdapter adapter = getAdapter();
        int i = 0, c = adapter.getCount();
        CutinEditAdapter item;
        for (; i < c; i += 1) {
            item = (CutinEditAdapter) adapter.getItem(i);
            // Each row gets the row count minus its index. With 3 rows the top gets 3 and the
            // bottom gets 1, so loadItems' descending sort reproduces this order.
            operations.add(ContentProviderOperation.newUpdate(CutinModel.contentUri)
                            .withSelection("_id=" + item.model.id, null)
                            .withValue("sort_weight", c - i)
                            .build()
            );
        }
        ContentAccessor accessor;
        accessor = new ContentAccessor(this);
        accessor.setOperations(operations);
        // All updates go to the "com.miteto.meteor.cutin" authority as one batch.
        accessor.applyBatch("com.miteto.meteor.cutin", null);
    }

    /**
     * 指定したIDのCutinEditAdapterを探して取得する
     * @param id アイテムのIDを指定する
     * @return 見つかった場合はCutinEditAdapterを、見つからない場合はnullを返す
     */
    private CutinEditAdapter findItem(long id) {
        // Returns null at once for an empty list. Otherwise a linear scan returns the first item
        // whose model id matches.
        if (getItemCount() == 0) {
            return null;
        }
        ListItemAdapter adapter = getAdapter();
        CutinEditAdapter item;
        int c = adapter.getCount();
        for (int i = 0; i < c; i += 1) {
            item = (CutinEditAdapter) adapter.getItem(i);
            if (item.model.id == id) {
                return item;
            }
        }
        return null;
    }



    /**
     * CutinEditAdapterのリストを作成する
     * @param cursor モデルのカーソルから構築する
     * @return CutinEditAdapterのリスト
     */
    ArrayList<CutinEditAdapter> buildItems(Cursor cursor) {
        ArrayList<CutinEditAdapter> items = new ArrayList<>();
        // A null cursor yields an empty list.
        if (cursor != null) {
            Drawable background = getSortHandleIcon();
            android.support.v4.app.FragmentActivity activity = getActivity();
            CutinModel model;
            // Without an activity no items are built, but the cursor is still closed below.
            // CutinLoadCallback relies on this method to close it.
            if (activity != null) {
                while (cursor.moveToNext()) {
                    model = CutinModel.fromListCursor(cursor);
                    items.add(new CutinEditAdapter(activity, getHandler(), model, background));
                }
            }
            cursor.close();
        }
        return items;
    }



    /**
     * 指定したキューインモデルをコピーする
     * @param model 元になるキューインモデル
     * @param position 元になるキューインモデルのある位置
     */
    private void duplicateCutin(CutinModel model, int position) {
        // Does nothing while a dialog is already showing, so a second request cannot start a
        // parallel copy.
        if (showProgress(getString(R.string.now_duplicating))) {
            android.support.v4.app.FragmentActivity activity = getActivity();
            if (BaseModel.isDirUri(model.imageUri)) {
                Thread thread = new Thread(new CutinDuplicateTask(this, activity, model, position));
                thread.start();
            } else {
                insertCopy(model, null, position);
            }
        }
    }

    /**
     * 指定したキューインモデルのイメージパスを更新したものでデータベースに登録する
     * @param model 元になるキューインモデル
     * @param fileName 新しいモデルで使用するファイル名
     * @param position 元になるキューインモデルのある位置
     */
    void insertCopy(CutinModel model, String fileName, int position) {
        ContentAccessor accessor;
        accessor = new ContentAccessor(this);
        // List items are built from the list projection, so the source row is read again by id
        // with the full projection before it is copied.
        accessor.setUriAndProjection(ContentUris.withAppendedId(CutinModel.contentUri, model.id),
                CutinModel.fullProjection());
        accessor.queryAll(new CutinDuplicateLoaded(this, fileName, position));
    }

    /**
     * キューインモデルをデータベースに登録する
     * @param model 登録するキューインモデル
     * @param position 元になるキューインモデルのある位置
     */
    void insertModel(CutinModel model, int position) {
        ContentAccessor accessor;
        accessor = new ContentAccessor(this);
        accessor.setUriAndValues(CutinModel.contentUri, model.toContentValues());
        // CutinInsertCallback receives the new row's URI and continues to CutinInsertDone, which
        // places the row at position + 1.
        accessor.insert(new CutinInsertCallback(this, model, position));
    }

    /**
     * 指定したIDのキューインモデルをリストから削除する
     * @param id 削除するキューインのID
     */
    void removeItem(long id) {
        CutinEditAdapter adapter = findItem(id);
        // An id that is not in the list is ignored.
        if (adapter != null && getAdapter() != null) {
            getAdapter().remove(adapter);
            notifyAdapterChanged();
        }
    }

    /**
     * 指定したIDのキューインを削除する
     * @param id 削除するキューインID
     */
    void deleteCutin(long id) {
        if (showProgress(getString(R.string.now_deleting))) {
            ContentAccessor accessor;
            accessor = new ContentAccessor(this);
            accessor.setUri(ContentUris.withAppendedId(CutinModel.contentUri, id));
            // CutinDeleteCallback closes the dialog on failure. On success, CutinDeleteDone
            // removes the row from the list after the minimum delay.
            accessor.delete(new CutinDeleteCallback(this, id));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, container, savedInstanceState);
        // Set after the base view exists, so that taps reach onItemClick.
        getListView().setOnItemClickListener(this);
        return layout;
    }

    @Override
    protected void loadItems() {
        ContentAccessor accessor;
        accessor = new ContentAccessor(this);
        // Only the list columns are loaded, sorted by sort_weight descending to match the weights
        // written by saveOrder.
        accessor.setQuery(CutinModel.listProjection(), null, null, "sort_weight DESC");
        accessor.query(CutinModel.contentUri, new CutinLoadCallback(this));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the menu dialog set up in launchCutin. EXTRA_ARG picks the action: 1
        // edits, 2 duplicates and 3 asks to confirm a delete.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                int key = data.getIntExtra("EXTRA_ARG", 0);
                long id = data.getLongExtra("EXTRA_ID", 0L);
                CutinEditAdapter item = findItem(id);
                if (key == 1) {
                    android.support.v4.app.FragmentActivity activity = getActivity();
                    Intent intent = new Intent(activity, CutinInfoActivity.class);
                    CutinInfoActivity.putDataIdExtras(intent, id);
                    // Request code 1 brings the result back to the branch below, which reloads the
                    // list.
                    startActivityForResult(intent, 1);
                    activity.overridePendingTransition(R.anim.open_enter_option_activity, R.anim.open_exit_option_activity);
                } else if (key == 2) {
                    // The adapter position is passed along so the copy is inserted right below its
                    // source.
                    int position = getAdapter().getPosition(item);
                    duplicateCutin(item.model, position);
                } else if (key == 3) {
                    android.support.v4.app.FragmentActivity activity = getActivity();
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
                    builder.setMessage(R.string.message_confirm_delete_item);
                    // The delete starts only from the positive button; cancel just closes the
                    // dialog.
                    builder.setPositiveButton(R.string.delete_do, new CutinDeleteConfirm(this, id));
                    builder.setNegativeButton(android.R.string.cancel, null);
                    builder.create().show();
                }
            }
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // Reloads all rows when the info screen returns RESULT_OK.
                loadItems();
            }
        }
    }


    protected void launchCutin(long packedIds, CutinModel model) {
        // The last argument is true for every kind other than 1.
        BaseDialogFragment fragment = CutinMenuFragment.newInstance(model.id, model.label, packedIds, model.kind != 1);
        // The dialog's result arrives in onActivityResult(int, int, Intent) with request code 2.
        fragment.setTargetFragment(this, 2);
        fragment.showDialog(getFragmentManager());
    }

    @Override
    protected void onItemMoved() {
        // Each reported move rewrites every row's sort weight in one batch.
        saveOrder();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Rows that are not CutinEditAdapter items are ignored.
        if (item instanceof CutinEditAdapter) {
            CutinEditAdapter adapter = (CutinEditAdapter) item;
            launchCutin(MeteorService.packIds(adapter.model.id, 0L), adapter.model);
        }
    }


}
