/*
 * Three-action menu for one item (change parameter, duplicate, delete). The delete row is disabled
 * unless the caller allows it. A tap sends the row position as EXTRA_ARG and the dialog id as
 * EXTRA_ID straight to the target fragment's onActivityResult, then dismisses.
 */
package com.miteto.meteor.picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.miteto.meteor.R;
import com.miteto.meteor.dialog2.ItemSelectDialog;
import com.miteto.meteor.ui.list.ListItem;

import java.util.List;

public class ItemMenuDialog extends ItemSelectDialog{
	private boolean deleteEnabled;
	
	public static ItemMenuDialog newInstance(long dialogId, String title, boolean deleteEnabled){
		ItemMenuDialog dialog = new ItemMenuDialog();
		Bundle args = new Bundle();
		args.putString("KEY_TITLE", title);
		args.putBoolean("KEY_DELETE_ENABLE", deleteEnabled);
		dialog.putDialogId(args, dialogId);
		return dialog;
	}
	
	@Override
	protected String[] getItemNames(){
		String[] names = new String[3];
		names[0] = getString(R.string.change_parameter);
		names[1] = getString(R.string.duplicate);
		names[2] = getString(R.string.delete);
		return names;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Bundle.getBoolean gives false when the key is absent, which leaves delete disabled.
		deleteEnabled = args.getBoolean("KEY_DELETE_ENABLE");
	}
	
	@Override
	protected void showList(List items){
		((ListItem) items.get(2)).setEnabled(deleteEnabled);
		// Index 2 is the delete row from getItemNames, so the list must keep that order and have
		// at least three entries.
		super.showList(items);
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id){
		// Taps after the dialog has left its activity are ignored, so no result is sent from a
		// detached fragment.
		if(isAdded()){
			Intent data = new Intent();
			data.putExtra("EXTRA_ARG", position);
			data.putExtra("EXTRA_ID", getDialogId());
			Fragment target = getTargetFragment();
			if(target != null){
				target.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
			}
			dismiss();
		}
	}
}
