/*
 * Consumes every touch on the inner panel, so it is never passed on as unhandled.
 */
package com.miteto.meteor.picker;

import android.view.MotionEvent;
import android.view.View;

class DialogInsideTouchListener implements View.OnTouchListener{
	final CheckablePickerFragment dialog;
	
	DialogInsideTouchListener(CheckablePickerFragment dialog){
		this.dialog = dialog;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event){
		return true;
	}
}
