/*
 * Shows a titled list of strings from its arguments. On a tap it sends the tapped position and the
 * dialog id to the target fragment as a RESULT_OK result, then dismisses.
 */
package com.miteto.meteor.dialog2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.miteto.meteor.dialog.ListResultDialogFragment;

public class ItemSelectDialog extends ListResultDialogFragment {

	@Override
	protected String[] getItemNames() {
		Bundle args = getArguments();
		return args.getStringArray("KEY_TEXTS");
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Bundle args = getArguments();
		setTitle(args.getString("KEY_TITLE"));
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// A click that arrives after the fragment is detached is dropped. With no target fragment
		// no result is sent, but the dialog still closes.
		if(!isAdded()) { return; }

		Intent intent = new Intent();
		intent.putExtra("EXTRA_ARG",position);
		intent.putExtra("EXTRA_ID",getDialogId());

		// Fragment経由
		{
			Fragment fragment = getTargetFragment();
			if(fragment != null) {
				fragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
			}
		}

		dismiss();
	}

}
