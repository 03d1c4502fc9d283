/*
 * Logo picker built like the cut-in picker. A query for logos by sort weight is handled by
 * LogoLoadCallback. That callback passes the cursor through buildItems into setItems while the
 * fragment is added, and otherwise closes it. A tap moves the check mark and reports the logo
 * model to the panel listener immediately, so OK only dismisses.
 */
package com.miteto.meteor.picker;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.miteto.meteor.R;
import com.miteto.meteor.items.LogoSelectAdapter;
import com.miteto.meteor.model.LogoModel;
import com.miteto.meteor.data.task.ContentAccessor;
import com.miteto.meteor.data.task.ResultCallback;

import java.util.ArrayList;

public class LogoPickerFragment extends CheckablePickerFragment implements View.OnClickListener, AdapterView.OnItemClickListener{
	public static LogoPickerFragment newInstance(long cid){
		LogoPickerFragment f = new LogoPickerFragment();
		Bundle args = new Bundle();
		putCheckArgs(args, true, cid);
		f.setArguments(args);
		return f;
	}

	/**
	 * Returns an empty list when the cursor is null or the activity is gone; the cursor is closed
	 * either way.
	 */
	ArrayList buildItems(Cursor cursor){
		ArrayList items = new ArrayList();
		if(cursor != null){
			FragmentActivity activity = getActivity();
			Handler handler = getHandler();
			boolean checkEnabled = isCheckEnabled();
			long checkedId = getCheckedItemId();
			if(activity != null){
				// A synthetic "none" row with id 0 always comes first. It is checked when the
				// stored id is 0, which is also the default when nothing was stored.
				LogoModel logo = new LogoModel();
				logo.id = 0l;
				logo.label = getString(R.string.none);
				logo.imageUri = "none";
				LogoSelectAdapter item = new LogoSelectAdapter(activity, handler, logo, checkEnabled);
				if(checkedId == 0l){
					item.setChecked(true);
				}
				items.add(item);
				// Database rows follow the "none" row in sort_weight descending order. A stored id
				// that matches no row leaves nothing checked.
				while(cursor.moveToNext()){
					logo = LogoModel.fromListCursor(cursor);
					item = new LogoSelectAdapter(activity, handler, logo, checkEnabled);
					if(checkedId == logo.id){
						item.setChecked(true);
					}
					items.add(item);
				}
			}
			cursor.close();
		}
		return items;
	}
	
	protected void loadItems(){
		ContentAccessor loader = new ContentAccessor(this);
		loader.setQuery(LogoModel.listProjection(), null, null, "sort_weight DESC");
		ResultCallback callback = new LogoLoadCallback(this);
		loader.query(LogoModel.contentUri, callback);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState){
		super.onViewCreated(view, savedInstanceState);
		getListView().setOnItemClickListener(this);
		setTitle(getString(R.string.preview_logo));
		setRightButtonText(getString(android.R.string.ok), this);
		// The click time must be set before loadItems so setItems can delay a fast result.
		markClickTime();
		boolean first = getListView().getCount() == 0;
		setProgressVisible(first);
		loadItems();
	}

	@Override
	public void onClick(View v){
		dismiss();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object object = parent.getItemAtPosition(position);
		if(object != null && object instanceof LogoSelectAdapter){
			LogoSelectAdapter item = (LogoSelectAdapter) object;
			// The old row must be unchecked before setCheckedItemId replaces the id, because
			// getCheckedItem finds rows by that id.
			LogoSelectAdapter checkedItem = (LogoSelectAdapter) getCheckedItem();
			if(checkedItem != null){
				checkedItem.setChecked(false);
			}
			item.setChecked(true);
			setCheckedItemId(item.getItemId());
			notifyAdapter();
			getPanelListener().onLogoSelected(item.model);
		}
	}
}
