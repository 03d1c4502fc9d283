/*
 * Confirms the gravity dialog's choice. The checked index becomes a gravity value, which is stored
 * through saveGravity and passed as EXTRA_GRAVITY straight to the target fragment's
 * onActivityResult; then the dialog closes. With no checked row (-1), nothing happens and the
 * dialog stays open.
 */
package com.miteto.meteor.picker;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

class ConfirmGravityListener implements View.OnClickListener{
	final GravityDialog dialog;
	ConfirmGravityListener(GravityDialog dialog){
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v){
		int checked = dialog.getCheckedPosition();
		if(checked != -1){
			int gravity = dialog.indexToGravity(checked);
			dialog.saveGravity(gravity);
			Fragment target = dialog.getTargetFragment();
			if(target != null){
				Intent data = new Intent();
				data.putExtra("EXTRA_GRAVITY", dialog.indexToGravity(checked));
				target.onActivityResult(dialog.getTargetRequestCode(), Activity.RESULT_OK, data);
			}
			dialog.dismiss();
		}
	}
}
