/*
 * A checkable picker dialog that lists cutins from the content provider. On every resume it
 * queries all cutins through ContentAccessor, highest sort_weight first. CutinLoadCallback turns
 * the cursor into CutinSelectAdapter rows, checking the row whose id matches the checked id.
 * Tapping a row moves the check and previews that cutin together with previewLogoId; a long press
 * opens the cutin in CutinInfoActivity. OK gives the checked cutin to the panel listener and
 * closes the dialog. The left button starts pickImage, and onImageSelected opens CutinInfoActivity
 * with a chosen image's Uri.
 */
package com.miteto.meteor.picker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.font.icon.drawable.type.IconSet;
import com.miteto.meteor.CutinInfoActivity;
import com.miteto.meteor.InfoListActivity;
import com.miteto.meteor.MeteorService;
import com.miteto.meteor.R;
import com.miteto.meteor.data.task.ContentAccessor;
import com.miteto.meteor.items.CutinSelectAdapter;
import com.miteto.meteor.model.CutinModel;

import java.util.ArrayList;

public class CutinListFragment extends CheckablePickerFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Logo id packed with each previewed cutin's id; onCreate reads it from the arguments, and it
     * is 0 when absent.
     */
    private long previewLogoId = 0;

    /**
     * Instances made here always have check mode on; checkedCutinId picks the row checked once the
     * list loads.
     */
    public static CutinListFragment newInstance(long checkedCutinId, long previewLogoId) {
        return create(true, checkedCutinId, previewLogoId);
    }

    /**
     * Puts the check mode, checked id and preview logo id in the arguments Bundle, so they come
     * back when the fragment is recreated.
     */
    private static CutinListFragment create(boolean checkEnabled, long checkedItemId, long previewLogoId) {
        CutinListFragment fragment = new CutinListFragment();

        Bundle args = new Bundle();
        putCheckArgs(args, checkEnabled, checkedItemId);
        args.putLong("KEY_PREVIEW_LOGO_ID", previewLogoId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds one CutinSelectAdapter per cursor row, in cursor order, and checks the row whose
     * model id equals getCheckedItemId(). A null cursor gives an empty list. With no activity the
     * rows are skipped, but a non-null cursor is still closed, so the caller must not use it
     * afterward.
     */
    ArrayList toCutinItems(Cursor cursor) {
        ArrayList list = new ArrayList();
        if (cursor != null) {
            FragmentActivity activity = getActivity();
            Handler handler = getHandler();
            boolean checkEnabled = isCheckEnabled();

            if (activity != null) {
                while (cursor.moveToNext()) {
                    CutinModel model = CutinModel.fromListCursor(cursor);
                    CutinSelectAdapter item = new CutinSelectAdapter(activity, handler, model, checkEnabled);
                    if (getCheckedItemId() == model.id) {
                        item.setChecked(true);
                    }
                    list.add(item);
                }
            }
            cursor.close();
        }
        return list;
    }

    /**
     * Starts an asynchronous query over every cutin with no selection, highest sort_weight first.
     * The rows arrive later through CutinLoadCallback, not as a return value.
     */
    protected void loadCutins() {
        final ContentAccessor accessor = new ContentAccessor(this);
        accessor.setQuery(CutinModel.listProjection(), null/*selection*/, null/*selectionArgs*/,
                "sort_weight DESC"/*sortOrder*/);

        accessor.query(CutinModel.contentUri, new CutinLoadCallback(this));
    }

    /**
     * Opens CutinInfoActivity with the chosen image's Uri, using the same open animation as the
     * other screens this fragment starts.
     */
    @Override
    protected void onImageSelected(Activity activity, Uri uri) {
        Intent data = new Intent(activity, CutinInfoActivity.class);
        CutinInfoActivity.putUriExtras(data, uri);
        startActivity(data);
        activity.overridePendingTransition(R.anim.open_enter_option_activity, R.anim.open_exit_option_activity);
    }

    // ----------------------------------------------------------------------------
    // Life cycle
    // ----------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        previewLogoId = getArguments().getLong("KEY_PREVIEW_LOGO_ID", 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getListView().setOnItemClickListener(this);
        getListView().setOnItemLongClickListener(this);

        setTitle(getString(R.string.cutin));
        setTitleOption(IconSet.WRENCH, this);
        setRightButtonText(getString(android.R.string.ok), this);
        setLeftButtonText(getString(R.string.cutin_create), this);
    }

    @Override
    public void onResume() {
        super.onResume();

        markClickTime();
        // The progress indicator is shown only while the list is empty; a resume with rows already
        // loaded reloads without showing it.
        setProgressVisible(getListView().getCount() == 0);
        // Reloads on every resume, so the rows follow any change made in the provider while
        // another screen was open.
        loadCutins();
    }

    // ----------------------------------------------------------------------------
    // Events from the OS and views
    // ----------------------------------------------------------------------------

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        // OK acts only when a row is checked; with nothing checked the dialog stays open.
        if (id == R.id.buttonRight) {
            final CutinSelectAdapter item = (CutinSelectAdapter) getCheckedItem();
            if (item != null) {
                getPanelListener().onCutinSelected(item.model);
                dismiss();
            }
        } else if (id == R.id.buttonLeft) { // create
            pickImage();
        } else if (id == R.id.title_option) { // options
            startActivity(InfoListActivity.createIntent(getActivity(), 1));
            getActivity().overridePendingTransition(R.anim.open_enter_option_activity, R.anim.open_exit_option_activity);
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        Object o = parent.getItemAtPosition(position);
        if (o != null && o instanceof CutinSelectAdapter) {
            CutinSelectAdapter item = (CutinSelectAdapter) o;

            // Keeps a single check: the old row is cleared before the tapped one is checked. The
            // id is recorded so OK and later reloads find the same row.
            CutinSelectAdapter checkedItem = (CutinSelectAdapter) getCheckedItem();
            if (checkedItem != null) {
                checkedItem.setChecked(false);
            }
            item.setChecked(true);
            setCheckedItemId(item.getItemId());
            // Redraws the rows so the moved check mark shows.
            notifyAdapter();

            // Preview the selected cutin.
            long ids = MeteorService.packIds(item.model.id, previewLogoId);
            // The tapped cutin's id and previewLogoId go to the service packed into one long by
            // packIds.
            getServiceLauncher().startCutin(MeteorService.class, ids, -1);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        // Returns true only for cutin rows, which consumes the long press so the list does not
        // also treat it as a click; other rows report it unhandled.
        boolean result = false;
        Object o = parent.getItemAtPosition(position);
        if (o != null && o instanceof CutinSelectAdapter) {
            CutinSelectAdapter item = (CutinSelectAdapter) o;

            Activity activity = getActivity();
            Intent data = new Intent(activity, CutinInfoActivity.class);
            CutinInfoActivity.putDataIdExtras(data, item.model.id);
            startActivity(data);
            activity.overridePendingTransition(R.anim.open_enter_option_activity, R.anim.open_exit_option_activity);
            result = true;
        }

        return result;
    }
}
