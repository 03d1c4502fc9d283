/*
 * Closes the picker on any touch that reaches the outer area, including the first down event.
 */
package com.miteto.meteor.picker;

import android.view.MotionEvent;
import android.view.View;

class DialogOutsideTouchListener implements View.OnTouchListener{
	final CheckablePickerFragment dialog;
	
	DialogOutsideTouchListener(CheckablePickerFragment dialog){
		this.dialog = dialog;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event){
		dialog.dismiss();
		return true;
	}
}
