/*
 * Confirm-button handler. It reports the checked position to the host's listener with true as the
 * second argument, then dismisses the host.
 */
package com.miteto.meteor.picker;

import android.view.View;

/**
 * Confirms the host's checked row; does nothing while no row is checked (-1).
 */
class EngineOkListener implements View.OnClickListener{
	final EngineFragment host;
	
	EngineOkListener(EngineFragment host){
		this.host = host;
	}
	
	@Override
	public void onClick(View v){
		int checked = host.getCheckedPosition();
		if(checked != -1){
			host.listener.onEngineSelected(checked, true);
			host.dismiss();
		}
	}
}
