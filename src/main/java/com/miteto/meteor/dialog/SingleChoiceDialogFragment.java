/*
 * Single-choice list dialog that shows each name from getItemNames as a checkable row and keeps
 * one checked position, -1 for none. A tap moves the check: the old row's flag is cleared, the new
 * one is set, and the adapter is refreshed. The position goes into the saved state and is applied
 * again after the list is rebuilt on recreation. Callers read the choice with getCheckedPosition.
 */
package com.miteto.meteor.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * シングルチョイスのダイアログ.
 */
public abstract class SingleChoiceDialogFragment extends ListContentDialogFragment implements AdapterView.OnItemClickListener {

    private String[] itemNames;
    /**
     * -1 means nothing is checked; setCheckedPosition clears an old row only when this is not -1.
     */
    private int checkedPosition = -1;

    protected abstract String[] getItemNames();

    /**
     * 選択中のポジションを取得します.
     *
     * @return ポジション.
     */
    public int getCheckedPosition() {
        return checkedPosition;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        itemNames = getItemNames();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getListView().setOnItemClickListener(this);

        List<CheckedListItem> items = createItems();
        showList(items);

        // Applied after showList so the rows exist. With a saved 3, checkedPosition becomes 3
        // first, then setCheckedPosition(3) clears row 3 and checks it again, leaving that single
        // row checked; a saved -1 does nothing, since getItemAtPosition gives null for a negative
        // position.
        if (savedInstanceState != null) {
            checkedPosition = savedInstanceState.getInt("KEY_CHECKED_POSITION");
            setCheckedPosition(checkedPosition);
        }
    }

    @SuppressWarnings("unchecked")
    public List<CheckedListItem> createItems() {
        List<CheckedListItem> items = new ArrayList(itemNames.length);

        for (String name : itemNames) {
            items.add(new CheckedListItem(name));
        }

        return items;
    }

    /**
     * チェック位置をセットします.
     *
     * @param position ポジション.
     */
    public void setCheckedPosition(int position) {

        Object selected = getListView().getItemAtPosition(position);

        // Rows that are not CheckedListItem are ignored, and so is a null from a negative
        // position.
        if (selected != null && selected instanceof CheckedListItem) {

            if (checkedPosition != -1) {
                ((CheckedListItem) getListView().getItemAtPosition(checkedPosition)).setChecked(false);
            }

            checkedPosition = position;
            ((CheckedListItem) selected).setChecked(true);

            // The flags live on the items, so the adapter has to redraw before the
            // CheckedTextViews change.
            notifyAdapter();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Read back in onViewCreated to check the same row after recreation.
        outState.putInt("KEY_CHECKED_POSITION", checkedPosition);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (isAdded()) {
            setCheckedPosition(position);
        }
    }
}
