/*
 * Logo version of the cut-in list: shows logo rows in a drag-sortable list and runs edit,
 * duplicate and delete through ContentAccessor and callback classes. A tap opens ItemMenuDialog,
 * whose choice arrives in onActivityResult under request code 2. Editing opens LogoInfoActivity
 * under request code 1 and reloads on success. Duplicating and deleting keep the processing dialog
 * open until their callbacks finish, and any reorder is saved as sort weights.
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

import com.miteto.meteor.LogoInfoActivity;
import com.miteto.meteor.R;
import com.miteto.meteor.dialog.BaseDialogFragment;
import com.miteto.meteor.ui.list.ListItemAdapter;
import com.miteto.meteor.data.task.ContentAccessor;
import com.miteto.meteor.items.LogoEditAdapter;
import com.miteto.meteor.model.BaseModel;
import com.miteto.meteor.model.LogoModel;
import com.miteto.meteor.picker.ItemMenuDialog;

import java.util.ArrayList;

@SuppressWarnings("unchecked")
public class LogoListFragment extends BaseListFragment implements AdapterView.OnItemClickListener {


    /**
     * ListItemAdapterの並び順をContentProviderに反映する
     */
    final void saveOrder() {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        ListItemAdapter adapter = getAdapter();
        int i = 0, c = adapter.getCount();
        LogoEditAdapter item;
        for (; i < c; i += 1) {
            item = (LogoEditAdapter) adapter.getItem(i);
            // The weight is count minus index. For 4 rows that gives 4, 3, 2, 1 from top to
            // bottom, and the descending query in loadItems restores this order.
            operations.add(ContentProviderOperation.newUpdate(LogoModel.contentUri)
                    .withSelection("_id=" + item.model.id, null)
                    .withValue("sort_weight", c - i)
                    .build()
            );
        }
        ContentAccessor accessor;
        accessor = new ContentAccessor(this);
        accessor.setOperations(operations);
        // Logo order updates are sent to the "com.miteto.meteor.cutin" authority as one batch.
        accessor.applyBatch("com.miteto.meteor.cutin", null);
    }

    /**
     * 指定したIDのLogoEditAdapterを探して取得する
     * @param id アイテムのIDを指定する
     * @return 見つかった場合はLogoEditAdapterを、見つからない場合はnullを返す
     */
    private LogoEditAdapter findItem(long id) {
        // An empty list returns null without touching the adapter. Otherwise the first item whose
        // model id matches is returned.
        if (getItemCount() == 0) {
            return null;
        }
        ListItemAdapter adapter = getAdapter();
        LogoEditAdapter item;
        int c = adapter.getCount();
        for (int i = 0; i < c; i += 1) {
            item = (LogoEditAdapter) adapter.getItem(i);
            if (item.model.id == id) {
                return item;
            }
        }
        return null;
    }


    /**
     * LogoEditAdapterのリストを作成する
     * @param cursor モデルのカーソルから構築する
     * @return LogoEditAdapterのリスト
     */
    ArrayList<LogoEditAdapter> buildItems(Cursor cursor) {
        ArrayList<LogoEditAdapter> items = new ArrayList<>();
        // A null cursor yields an empty list.
        if (cursor != null) {
            Drawable background = getSortHandleIcon();
            android.support.v4.app.FragmentActivity activity = getActivity();
            LogoModel model;
            // With no activity the list stays empty, yet the cursor is still closed below, which
            // LogoLoadCallback depends on.
            if (activity != null) {
                while (cursor.moveToNext()) {
                    model = LogoModel.fromListCursor(cursor);
                    items.add(new LogoEditAdapter(activity, getHandler(), model, background));
                }
            }
            cursor.close();
        }
        return items;
    }



    /**
     * 指定したロゴモデルをコピーする
     * @param model 元になるロゴモデル
     * @param position 元になるロゴモデルのある位置
     */
    private void duplicateLogo(LogoModel model, int position) {
        // A false return means a dialog is already up, so no second copy begins.
        if (showProgress(getString(R.string.now_duplicating))) {
            android.support.v4.app.FragmentActivity activity = getActivity();
            if (BaseModel.isDirUri(model.imageUri)) {
                Thread thread = new Thread(new DuplicateRunnable(this, activity, model, position));
                thread.start();
            } else {
                insertCopy(model, null, position);
            }
        }
    }

    /**
     * 指定したロゴモデルのイメージパスを更新したものでデータベースに登録する
     * @param model 元になるロゴモデル
     * @param fileName 新しいモデルで使用するファイル名
     * @param position 元になるロゴモデルのある位置
     */
    void insertCopy(LogoModel model, String fileName, int position) {
        ContentAccessor accessor;
        accessor = new ContentAccessor(this);
        // List rows carry only the list projection, so the full source row is queried again by id.
        accessor.setUriAndProjection(ContentUris.withAppendedId(LogoModel.contentUri, model.id),
                LogoModel.fullProjection());
        accessor.queryAll(new DuplicateCursorCallback(this, fileName, position));
    }

    /**
     * ロゴモデルをデータベースに登録する
     * @param model 登録するロゴモデル
     * @param position 元になるロゴモデルのある位置
     */
    void insertModel(LogoModel model, int position) {
        ContentAccessor accessor;
        accessor = new ContentAccessor(this);
        accessor.setUriAndValues(LogoModel.contentUri, model.toContentValues());
        // InsertIdCallback gets the insert result together with the source position.
        accessor.insert(new InsertIdCallback(this, model, position));
    }

    /**
     * 指定したIDのロゴモデルをリストから削除する
     * @param id 削除するロゴのID
     */
    void removeItem(long id) {
        LogoEditAdapter adapter = findItem(id);
        // Does nothing when the id is not in the list.
        if (adapter != null && getAdapter() != null) {
            getAdapter().remove(adapter);
            notifyAdapterChanged();
        }
    }

    /**
     * 指定したIDのロゴを削除する
     * @param id 削除するロゴID
     */
    void deleteLogo(long id) {
        if (showProgress(getString(R.string.now_deleting))) {
            ContentAccessor accessor;
            accessor = new ContentAccessor(this);
            accessor.setUri(ContentUris.withAppendedId(LogoModel.contentUri, id));
            // DeleteCallback receives the delete result for this id.
            accessor.delete(new DeleteCallback(this, id));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = super.onCreateView(inflater, container, savedInstanceState);
        // Registered once the base view is created, so that item taps reach onItemClick.
        getListView().setOnItemClickListener(this);
        return layout;
    }

    @Override
    protected void loadItems() {
        ContentAccessor accessor;
        accessor = new ContentAccessor(this);
        // Sorted by sort_weight descending, the same order saveOrder writes.
        accessor.setQuery(LogoModel.listProjection(), null, null, "sort_weight DESC");
        accessor.query(LogoModel.contentUri, new LogoLoadCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the menu from launchLogo. Here EXTRA_ARG 0 edits, 1 duplicates and 2
        // asks to confirm a delete, which differs from the cut-in menu's numbering.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                int key = data.getIntExtra("EXTRA_ARG", 0);
                long id = data.getLongExtra("EXTRA_ID", 0L);
                LogoEditAdapter item = findItem(id);
                if (key == 0) {
                    android.support.v4.app.FragmentActivity activity = getActivity();
                    Intent intent = new Intent(activity, LogoInfoActivity.class);
                    // The id is taken from the list item found by findItem, not read straight from
                    // the extra.
                    LogoInfoActivity.putDataIdExtras(intent, item.model.id);
                    startActivityForResult(intent, 1);
                    activity.overridePendingTransition(R.anim.open_enter_option_activity, R.anim.open_exit_option_activity);
                } else if (key == 1) {
                    // Passing the current position makes the copy appear just below its source.
                    int position = getAdapter().getPosition(item);
                    duplicateLogo(item.model, position);
                } else if (key == 2) {
                    android.support.v4.app.FragmentActivity activity = getActivity();
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
                    builder.setMessage(R.string.message_confirm_delete_item);
                    // Deletion runs only when the positive button is pressed.
                    builder.setPositiveButton(R.string.delete_do, new LogoDeleteConfirm(this, id));
                    builder.setNegativeButton(android.R.string.cancel, null);
                    builder.create().show();
                }
            }
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // Reloads all rows after the info screen returns RESULT_OK.
                loadItems();
            }
        }
    }


    protected void launchLogo(LogoModel model) {
        // The last argument is true for any kind other than 1.
        BaseDialogFragment fragment = ItemMenuDialog.newInstance(model.id, model.label, model.kind != 1);
        // The dialog's result arrives in onActivityResult(int, int, Intent) with request code 2.
        fragment.setTargetFragment(this, 2);
        fragment.showDialog(getFragmentManager());
    }


    @Override
    protected void onItemMoved() {
        // Every reported move rewrites all logo sort weights in one batch.
        saveOrder();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // Items that are not LogoEditAdapter are ignored.
        if (item instanceof LogoEditAdapter) {
            LogoEditAdapter adapter = (LogoEditAdapter) item;
            launchLogo(adapter.model);
        }
    }


}
