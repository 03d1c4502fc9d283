/*
 * An item-select dialog for one cutin with four choices: preview, change parameter, duplicate and
 * delete. Preview starts the service with the packed ids from the arguments and leaves the dialog
 * open. The other choices go to the target fragment's onActivityResult along with the cutin id,
 * and then the dialog closes. The deleteEnabled flag can disable the delete row.
 */
package com.miteto.meteor.picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.miteto.meteor.MeteorService;
import com.miteto.meteor.R;
import com.miteto.meteor.ui.list.ListItem;
import com.miteto.meteor.dialog2.ItemSelectDialog;
import com.miteto.manager.CutinPanelHelper;

import java.util.List;

public class CutinMenuFragment extends ItemSelectDialog {

    /**
     * Created in onCreate; startCutinService depends on it, so a preview cannot run before
     * onCreate.
     */
    private CutinPanelHelper serviceLauncher;
    /**
     * Read from the arguments in onCreate and applied to the delete row in showList.
     */
    private boolean deleteEnabled;

    /**
     * cutinId is stored with putDialogId, while packedIds goes under ORDER_ID and is the id the
     * preview starts.
     */
    public static CutinMenuFragment newInstance(long cutinId, String title, long packedIds, boolean deleteEnabled) {
        CutinMenuFragment fragment = new CutinMenuFragment();

        Bundle args = new Bundle();
        args.putString("KEY_TITLE", title);
        args.putLong("ORDER_ID", packedIds);
        args.putBoolean("KEY_DELETE_ENABLE", deleteEnabled);
        fragment.putDialogId(args, cutinId);

        return fragment;
    }

    /**
     * Does nothing when there are no arguments; getLong gives 0 if ORDER_ID is missing.
     */
    private void startCutinService() {
        Bundle args = getArguments();
        if (args != null) {
            long packedIds = args.getLong("ORDER_ID");
            serviceLauncher.startCutin(MeteorService.class, packedIds, -1);
        }
    }

    @Override
    protected String[] getItemNames() {
        // The order here sets the row indexes that showList and onItemClick rely on: 0 preview, 1
        // change parameter, 2 duplicate, 3 delete.
        String[] names = new String[]{
                getString(R.string.preview),
                getString(R.string.change_parameter),
                getString(R.string.duplicate),
                getString(R.string.delete)
        };

        return names;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        serviceLauncher = new CutinPanelHelper(getActivity());
        deleteEnabled = getArguments().getBoolean("KEY_DELETE_ENABLE");
    }

    /**
     * Before the rows are shown, index 3, the delete entry in getItemNames order, is enabled or
     * disabled by deleteEnabled.
     */
    @Override
    protected void showList(List list) {
        ((ListItem) list.get(3)).setEnabled(deleteEnabled);
        super.showList(list);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Clicks that arrive after the fragment is no longer added are ignored.
        if (isAdded()) {
            // Preview does not call dismiss(); every other choice is sent with its position.
            if (position == 0) { // preview
                startCutinService();
            } else { // delegate to the parent.
                // EXTRA_ARG holds the position (1 change parameter, 2 duplicate, 3 delete) and
                // EXTRA_ID the cutin id from putDialogId, so the target knows both the action and
                // the cutin.
                Intent data = new Intent();
                data.putExtra("EXTRA_ARG", position);
                data.putExtra("EXTRA_ID", getDialogId());
                Fragment fragment = getTargetFragment();
                if (fragment != null) {
                    fragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
                }
                // Closes even with no target fragment, and then the choice goes nowhere.
                dismiss();
            }
        }
    }
}
