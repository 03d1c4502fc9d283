/*
 * Bridges the untyped ResultCallback to the picker fragment. The result is turned into items with
 * buildItems and installed with setItems, unless the fragment is no longer added.
 */
package com.miteto.meteor.picker;

import android.database.Cursor;

import com.miteto.meteor.data.task.ResultCallback;

class CutinPickerLoadCallback implements ResultCallback{
	final CutinPickerFragment fragment;
	
	CutinPickerLoadCallback(CutinPickerFragment fragment){
		this.fragment = fragment;
	}
	
	/**
	 * Drops a result that arrives after the fragment was detached, closing its cursor.
	 */
	public void onCursorLoaded(Cursor data){
		if(fragment.isAdded()){
			fragment.setItems(fragment.buildItems(data));
		}else if(data != null){
			data.close();
		}
	}

	@Override
	public void onResult(Object data) {
		// The query result is expected to be a Cursor.
		onCursorLoaded((Cursor) data);
	}
}
