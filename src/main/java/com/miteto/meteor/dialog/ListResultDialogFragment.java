/*
 * List dialog that shows the subclass's item names as text rows and reports the tapped position.
 * Names are read once in onCreate, and the rows are built and shown in onViewCreated. A tap sends
 * an Intent with the position under EXTRA_ARG and RESULT_OK to the target fragment, or else to the
 * activity listener, and then dismisses.
 */
package com.miteto.meteor.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

public abstract class ListResultDialogFragment extends ListContentDialogFragment implements AdapterView.OnItemClickListener {

    private String[] itemNames;

    protected abstract String[] getItemNames();

    @SuppressWarnings("unchecked")
    public List<TextListItem> createItems() {
        // One row per name, in order, so a row's list position equals its index in itemNames; that
        // position is what onItemClick reports.
        List<TextListItem> items = new ArrayList<TextListItem>(itemNames.length);

        for (String name : itemNames) {
            items.add(new TextListItem(name));
        }

        return items;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must be filled before onViewCreated, which builds the rows from it.
        itemNames = getItemNames();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getListView().setOnItemClickListener(this);

        List<TextListItem> items = createItems();
        showList(items);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        if (isAdded()) {
            Intent intent = new Intent();
            // The value is the list position, for example 2 for the third name.
            intent.putExtra("EXTRA_ARG", position);

            Fragment targetFragment = getTargetFragment();

            // A target fragment takes precedence and gets getTargetRequestCode() as request code.
            // Otherwise the activity listener gets getRequestCode(). With neither, nothing is sent
            // and dismiss() is not called.
            if (targetFragment != null) {
                targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                // dismiss() runs only after the result has been delivered.
                dismiss();
            } else if (getResultListener() != null) {
                getResultListener().onDialogResult(getRequestCode(), Activity.RESULT_OK, intent);
                dismiss();
            }
        }
    }
}
