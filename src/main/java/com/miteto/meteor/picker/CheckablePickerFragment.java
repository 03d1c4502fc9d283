/*
 * Base for list dialogs that keep one checked row, identified by item id. Subclasses build their
 * arguments with putCheckArgs. onCreate reads them back, and a saved id takes precedence over the
 * argument. getCheckedItem then matches list rows to that id. The host activity must implement
 * MeteorPanelListener, which subclasses reach through getPanelListener and getServiceLauncher.
 * pickImage and onActivityResult share request code 1, so a picked image reaches onImageSelected.
 * markClickTime and setItems together decide when a loaded list appears.
 */
package com.miteto.meteor.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import com.miteto.meteor.MeteorPanelListener;
import com.miteto.meteor.R;
import com.miteto.meteor.colorpicker.ImagePicker;
import com.miteto.meteor.colorpicker.ToastHelper;
import com.miteto.meteor.dialog.ListContentDialogFragment;
import com.miteto.meteor.ui.list.ListItem;
import com.miteto.meteorengine.util.ViewFinder;
import com.miteto.manager.CutinPanelHelper;

import java.util.List;

public abstract class CheckablePickerFragment extends ListContentDialogFragment{
	/**
	 * Assigned in onAttach, so it is null until the fragment is attached.
	 */
	private MeteorPanelListener host;
	/**
	 * onCreate always overwrites this from the arguments, and the result is false when the key is
	 * absent, so the initial true does not survive onCreate.
	 */
	private boolean checkEnabled = true;
	/**
	 * Zero when nothing was stored; the logo pickers give their "none" row id 0, so zero checks
	 * that row.
	 */
	private long checkedItemId = 0l;
	/**
	 * Stays 0 until markClickTime runs, so setItems sees a huge difference and shows the list at
	 * once.
	 */
	private long lastClickTime = 0l;
	
	/**
	 * The keys must match the ones read in onCreate and written in onSaveInstanceState.
	 */
	protected static void putCheckArgs(Bundle args, boolean enable, long cid){
		args.putBoolean("KEY_CHECK_ENABLE", enable);
		args.putLong("KEY_CHECKED_ITEM_ID", cid);
	}
	
	protected MeteorPanelListener getPanelListener() {
		return host;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		final View view = super.onCreateView(inflater, container, savedInstanceState);
		ViewFinder.find(view, R.id.outSide).setOnTouchListener(new DialogOutsideTouchListener(this));
		ViewFinder.find(view, R.id.inSide).setOnTouchListener(new DialogInsideTouchListener(this));
		return view;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result){
		super.onActivityResult(requestCode, resultCode, result);
		// Request code 1 is the one pickImage uses; cancelled picks and other codes only reach the
		// superclass.
		if(requestCode == 1 && resultCode == Activity.RESULT_OK){
			Uri uri = result.getData();
			FragmentActivity activity = getActivity();
			if(uri == null || activity == null){
				ToastHelper.show(getActivity(), "Failed to get image");
			}else{
				onImageSelected(activity, uri);
			}
		}
	}
	
	protected void onImageSelected(Activity activity, Uri uri){
		
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the activity does not implement
		// MeteorPanelListener.
		host = (MeteorPanelListener) activity;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// A saved id takes precedence over the argument, so a row checked before recreation stays
		// checked. The arguments are read unconditionally, so they must have been set.
		if(savedInstanceState != null){
			checkedItemId = savedInstanceState.getLong("KEY_CHECKED_ITEM_ID", 0l);
		}else{
			checkedItemId = args.getLong("KEY_CHECKED_ITEM_ID", 0l);
		}
		checkEnabled = args.getBoolean("KEY_CHECK_ENABLE", false);
	}
	
	protected boolean isCheckEnabled(){
		return checkEnabled;
	}
	
	protected CutinPanelHelper getServiceLauncher(){
		return getPanelListener().getPanelHelper();
	}
	
	protected long getCheckedItemId(){
		return checkedItemId;
	}
	
	protected ListItem getCheckedItem(){
		// Scans rows in order and returns the first one whose adapter id equals checkedItemId. It
		// returns null when no row matches, for example before the list has loaded.
		ListView listView = getListView();
		int count = listView.getCount();
		ListItem checkedItem = null;
		for(int i = 0; i < count; i++){
			if(listView.getItemIdAtPosition(i) == checkedItemId){
				checkedItem = (ListItem) listView.getItemAtPosition(i);
				break;
			}
		}
		return checkedItem;
	}
	
	protected void markClickTime(){
		lastClickTime = System.currentTimeMillis();
	}
	
	void pickImage(){
		ImagePicker.pick(this, 1);
	}
	
	@Override
	protected void applyDialogWidth(int orientation){
		// Landscape gives a narrower, taller window: 65% by 95% of the screen, otherwise 85% by
		// 75%. A 1080 px wide screen gives 702 or 918 px.
		int widthPercent = orientation == Configuration.ORIENTATION_LANDSCAPE ? 65 : 85;
		int heightPercent = orientation == Configuration.ORIENTATION_LANDSCAPE ? 95 : 75;
		Dialog dialog = getDialog();
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		params.width = metrics.widthPixels * widthPercent / 100;
		params.height = metrics.heightPixels * heightPercent / 100;
		dialog.getWindow().setAttributes(params);
	}
	
	protected void setCheckedItemId(long cid){
		this.checkedItemId = cid;
	}
	
	// Shows the list no earlier than 250 ms after markClickTime, unless it came back within 50 ms
	protected void setItems(List list){
		// Items ready 100 ms after the click give a diff of 100, so they are posted 150 ms later
		// and appear at 250 ms. A diff below 50 (including a negative one after a clock change),
		// or of 250 and above, shows the list immediately.
		long diff = System.currentTimeMillis() - lastClickTime;
		if(diff < 250 && diff >= 50){
			showListDelayed(list, 250 - diff);
		}else{
			showList(list);
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		// onCreate reads this value before the arguments, keeping the checked row across
		// recreation.
		outState.putLong("KEY_CHECKED_ITEM_ID", checkedItemId);
	}
}
