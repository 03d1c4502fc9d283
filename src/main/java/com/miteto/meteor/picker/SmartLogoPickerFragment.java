/*
 * Logo picker where a tap only moves the check mark and may preview it. The OK button reports the
 * checked logo to the panel listener. The left button picks an image; that result goes through the
 * base class's onActivityResult into onImageSelected, which opens LogoInfoActivity with the
 * image's uri. A long press opens LogoInfoActivity for an existing logo, and the title's wrench
 * option opens InfoListActivity. Items load in onResume rather than onViewCreated, so the list is
 * queried again each time the fragment resumes, including after returning from those screens.
 * SmartLogoLoadCallback drops results that arrive after detach.
 */
package com.miteto.meteor.picker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;

import com.font.icon.drawable.type.IconSet;
import com.miteto.meteor.InfoListActivity;
import com.miteto.meteor.LogoInfoActivity;
import com.miteto.meteor.MeteorService;
import com.miteto.meteor.R;
import com.miteto.meteor.items.LogoSelectAdapter;
import com.miteto.meteor.model.LogoModel;
import com.miteto.meteor.data.task.ContentAccessor;

import java.util.ArrayList;

public class SmartLogoPickerFragment extends CheckablePickerFragment implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener{
	/**
	 * Zero or less disables the preview on tap.
	 */
	private long previewCutinId = 0l;

	public static SmartLogoPickerFragment newInstance(long cid, long previewCutinId){
		SmartLogoPickerFragment f = new SmartLogoPickerFragment();
		Bundle args = new Bundle();
		putCheckArgs(args, true, cid);
		args.putLong("KEY_PREVIEW_CUTIN_ID", previewCutinId);
		f.setArguments(args);
		return f;
	}

	/**
	 * Same layout as the plain logo list: a "none" row with id 0 first, then rows by weight. The
	 * cursor is closed even when the activity is gone.
	 */
	ArrayList buildItems(Cursor cursor){
		ArrayList items = new ArrayList();
		if(cursor != null){
			FragmentActivity activity = getActivity();
			Handler handler = getHandler();
			boolean checkEnabled = isCheckEnabled();
			long checkedId = getCheckedItemId();
			if(activity != null){
				LogoModel logo = new LogoModel();
				logo.id = 0l;
				logo.label = getString(R.string.none);
				logo.imageUri = "none";
				LogoSelectAdapter item = new LogoSelectAdapter(activity, handler, logo, checkEnabled);
				if(checkedId == 0l){
					item.setChecked(true);
				}
				items.add(item);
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
		SmartLogoLoadCallback callback = new SmartLogoLoadCallback(this);
		loader.query(LogoModel.contentUri, callback);
	}
	
	@Override
	protected void onImageSelected(Activity activity, Uri uri){
		Intent intent = new Intent(activity, LogoInfoActivity.class);
		LogoInfoActivity.putUriExtras(intent, uri);
		// The chosen image uri goes to LogoInfoActivity instead of being applied here.
		startActivity(intent);
		activity.overridePendingTransition(R.anim.open_enter_option_activity, R.anim.open_exit_option_activity);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		// Bundle.getLong gives 0 when the key is missing, which turns the preview off.
		previewCutinId = args.getLong("KEY_PREVIEW_CUTIN_ID");
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState){
		super.onViewCreated(view, savedInstanceState);
		getListView().setOnItemClickListener(this);
		getListView().setOnItemLongClickListener(this);
		setTitle(getString(R.string.smart_logo));
		setTitleOption(IconSet.WRENCH, this);
		setRightButtonText(getString(android.R.string.ok), this);
		// The left button starts the image pick, and the wrench option in the title opens the info
		// list.
		setLeftButtonText(getString(R.string.smart_logo_create), this);
	}

	@Override
	public void onClick(View v){
		int id = v.getId();
		if(id == R.id.buttonRight){
			LogoSelectAdapter item = (LogoSelectAdapter) getCheckedItem();
			// With no checked row (for example before loading, or when the stored id matches no
			// row), OK does nothing and the dialog stays open.
			if(item != null){
				getPanelListener().onLogoSelected(item.model);
				dismiss();
			}
		}else if(id == R.id.buttonLeft){
			pickImage();
		}else if(id == R.id.title_option){
			// Passes 2 to InfoListActivity.createIntent.
			startActivity(InfoListActivity.createIntent(getActivity(), 2));
			getActivity().overridePendingTransition(R.anim.open_enter_option_activity, R.anim.open_exit_option_activity);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object object = parent.getItemAtPosition(position);
		if(object != null && object instanceof LogoSelectAdapter){
			LogoSelectAdapter item = (LogoSelectAdapter) object;
			// The old row is found before the id changes, because getCheckedItem searches by the
			// current id.
			LogoSelectAdapter checkedItem = (LogoSelectAdapter) getCheckedItem();
			if(checkedItem != null){
				checkedItem.setChecked(false);
			}
			item.setChecked(true);
			setCheckedItemId(item.getItemId());
			notifyAdapter();
			// For a positive preview cut-in id, the cut-in and logo ids are packed into one value
			// for MeteorService. The "none" row gives logo id 0.
			if(previewCutinId > 0l){
				long ids = MeteorService.packIds(previewCutinId, item.getItemId());
				getServiceLauncher().startCutin(MeteorService.class, ids, -1);
			}
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		boolean consume = false;
		// Position 0 is the synthetic "none" row. It has no info screen, so the press is consumed
		// without action.
		if(position == 0){
			consume = true;
		}else{
			Object object = parent.getItemAtPosition(position);
			// If the row is not a LogoSelectAdapter, false is returned and normal click handling
			// goes on.
			if(object != null && object instanceof LogoSelectAdapter){
				LogoSelectAdapter item = (LogoSelectAdapter) object;
				Activity activity = getActivity();
				Intent intent = new Intent(activity, LogoInfoActivity.class);
				LogoInfoActivity.putDataIdExtras(intent, item.model.id);
				startActivity(intent);
				activity.overridePendingTransition(R.anim.open_enter_option_activity, R.anim.open_exit_option_activity);
				consume = true;
			}
		}
		return consume;
	}
	
	@Override
	public void onResume(){
		super.onResume();
		// The click time is reset before each reload, so the delay in setItems counts from this
		// resume.
		markClickTime();
		boolean first = getListView().getCount() == 0;
		setProgressVisible(first);
		loadItems();
	}
}
