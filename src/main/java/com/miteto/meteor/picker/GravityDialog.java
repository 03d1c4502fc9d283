/*
 * Single-choice dialog for a top, center or bottom position. The index-to-gravity mapping links
 * the three rows to Gravity values. Tapping a row previews it by starting MeteorService through
 * the panel helper. The OK button's ConfirmGravityListener stores the choice in CutinPrefs and
 * reports it to the target fragment. The initial row comes from the gravity argument.
 */
package com.miteto.meteor.picker;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.miteto.meteor.MeteorService;
import com.miteto.meteor.R;
import com.miteto.meteor.data.CutinPrefs;
import com.miteto.meteor.dialog.SingleChoiceDialogFragment;
import com.miteto.manager.CutinPanelHelper;

public class GravityDialog extends SingleChoiceDialogFragment{
	private CutinPrefs settings;
	private CutinPanelHelper launcher;
	
	public static GravityDialog newInstance(int gravity){
		GravityDialog fragment = new GravityDialog();
		Bundle args = new Bundle();
		args.putInt("KEY_GRAVITY", gravity);
		fragment.setArguments(args);
		return fragment;
	}
	
	/**
	 * Anything other than TOP or BOTTOM maps to the center row. For example, Gravity.CENTER or
	 * Gravity.LEFT both give index 1.
	 */
	private int gravityToIndex(int gravity){
		int index;
		if(gravity == Gravity.TOP){
			index = 0;
		}else if(gravity == Gravity.BOTTOM){
			index = 2;
		}else{
			index = 1;
		}
		return index;
	}
	
	/**
	 * Any index other than 0 or 2 gives CENTER_VERTICAL. A round trip is not exact: Gravity.CENTER
	 * becomes 1, which maps back to CENTER_VERTICAL.
	 */
	protected int indexToGravity(int index){
		int gravity;
		if(index == 0){
			gravity = Gravity.TOP;
		}else if(index == 2){
			gravity = Gravity.BOTTOM;
		}else{
			gravity = Gravity.CENTER_VERTICAL;
		}
		return gravity;
	}
	
	@Override
	protected String[] getItemNames(){
		String[] names = new String[3];
		names[0] = getString(R.string.gravity_top);
		names[1] = getString(R.string.gravity_center);
		names[2] = getString(R.string.gravity_bottom);
		return names;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View view = super.onCreateView(inflater, container, savedInstanceState);
		setRightButtonText(getString(android.R.string.ok), new ConfirmGravityListener(this));
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs an attached activity; the helper and the prefs are used later by applyGravity and
		// saveGravity.
		settings = new CutinPrefs(getActivity().getApplicationContext());
		launcher = new CutinPanelHelper(getActivity());
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState){
		super.onViewCreated(view, savedInstanceState);
		// The preset is applied only on first creation, so after recreation the argument is not
		// reapplied. A value of -1 means the caller gave no gravity and no row is preselected.
		if(savedInstanceState == null){
			int gravity = getArguments().getInt("KEY_GRAVITY", -1);
			if(gravity != -1){
				int index = gravityToIndex(gravity);
				setCheckedPosition(index);
			}
		}
	}

	public void applyGravity(int gravity){
		Intent intent = new Intent(getActivity(), MeteorService.class);
		// The cut-in id is -1 and the position goes in the "AP" extra.
		intent.putExtra("cutin_id", -1l);
		intent.putExtra("AP", gravity);
		launcher.startCutin(intent);
	}
	
	public void saveGravity(int gravity){
		// The setter sits between beginEdit and commit.
		settings.beginEdit();
		settings.setGravity(gravity);
		settings.commit();
	}
	
	@Override
	public void onItemClick(AdapterView adapterView, View view, int position, long id){
		super.onItemClick(adapterView, view, position, id);
		// Every tap previews at once; nothing is saved until OK.
		if(position != -1){
			int gravity = indexToGravity(position);
			applyGravity(gravity);
		}
	}
}
