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
		Bundle args = i();
		return args.getStringArray("KEY_TEXTS");
	}

	@Override
	public void a(View view, Bundle savedInstanceState) {
		super.a(view, savedInstanceState);
		Bundle args = i();
		setTitle(args.getString("KEY_TITLE"));
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if(!p()) { return; }

		Intent intent = new Intent();
		intent.putExtra("EXTRA_ARG",position);
		intent.putExtra("EXTRA_ID",getDialogId());

		// Fragment経由
		{
			Fragment fragment = j();
			if(fragment != null) {
				fragment.onActivityResult(k(), Activity.RESULT_OK, intent);
			}
		}

		a();
	}

}
