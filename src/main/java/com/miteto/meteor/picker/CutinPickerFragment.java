/*
 * Dialog listing cut-ins, newest weights first, with one row checked by id. onViewCreated records
 * the click time and starts an asynchronous query. CutinPickerLoadCallback receives the cursor,
 * which buildItems turns into adapter rows. A tap moves the check mark and reports the chosen
 * model to the panel listener at once, so OK only dismisses.
 */
package com.miteto.meteor.picker;

import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.miteto.meteor.R;
import com.miteto.meteor.items.CutinSelectAdapter;
import com.miteto.meteor.model.CutinModel;
import com.miteto.meteor.data.task.ContentAccessor;
import com.miteto.meteor.data.task.ResultCallback;

import java.util.ArrayList;

public class CutinPickerFragment extends CheckablePickerFragment implements View.OnClickListener, AdapterView.OnItemClickListener{
	public static CutinPickerFragment newInstance(long cid){
		CutinPickerFragment f = new CutinPickerFragment();
		Bundle args = new Bundle();
		putCheckArgs(args, true, cid);
		f.setArguments(args);
		return f;
	}

	/**
	 * The cursor is always closed here, even when the activity is gone. In that case an empty list
	 * is returned.
	 */
	ArrayList buildItems(Cursor cursor){
		ArrayList items = new ArrayList();
		if(cursor != null){
			FragmentActivity activity = getActivity();
			Handler handler = getHandler();
			boolean checkEnabled = isCheckEnabled();
			if(activity != null){
				CutinModel cutin;
				CutinSelectAdapter item;
				while(cursor.moveToNext()){
					cutin = CutinModel.fromListCursor(cursor);
					item = new CutinSelectAdapter(activity, handler, cutin, checkEnabled);
					// Checks the row whose cut-in id equals the stored id; if no id matches, no
					// row is checked.
					if(getCheckedItemId() == cutin.id){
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
		loader.setQuery(CutinModel.listProjection(), null, null, "sort_weight DESC");
		ResultCallback callback = new CutinPickerLoadCallback(this);
		loader.query(CutinModel.contentUri, callback);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState){
		super.onViewCreated(view, savedInstanceState);
		getListView().setOnItemClickListener(this);
		setTitle(getString(R.string.preview_cutin));
		setRightButtonText(getString(android.R.string.ok), this);
		// The click time must be recorded before loadItems, so setItems can measure how fast the
		// result came back.
		markClickTime();
		// The spinner shows only while the list is empty, so a reload over existing rows does not
		// flash it.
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
		if(object != null && object instanceof CutinSelectAdapter){
			CutinSelectAdapter item = (CutinSelectAdapter) object;
			// The previous row is looked up while checkedItemId still holds the old id. Setting
			// the new id first would make this find the tapped row instead.
			CutinSelectAdapter checkedItem = (CutinSelectAdapter) getCheckedItem();
			if(checkedItem != null){
				checkedItem.setChecked(false);
			}
			item.setChecked(true);
			setCheckedItemId(item.getItemId());
			notifyAdapter();
			getPanelListener().onCutinSelected(item.model);
		}
	}
}
