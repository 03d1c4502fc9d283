/*
 * Keeps the dialog's progress in step with its seek bar and refreshes the title on every change.
 */
package com.miteto.meteor.dialog2;

import android.widget.SeekBar;

class SeekChangeListener implements SeekBar.OnSeekBarChangeListener {

	final SeekBarDialog dialog;
	SeekChangeListener(SeekBarDialog dialog) {
		this.dialog = dialog;
	}

	/* (non Javadoc)
	 * @see android.widget.SeekBar.OnSeekBarChangeListener#onStopTrackingTouch(android.widget.SeekBar)
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) { }


	/* (non Javadoc)
	 * @see android.widget.SeekBar.OnSeekBarChangeListener#onStartTrackingTouch(android.widget.SeekBar)
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) { }


	/* (non Javadoc)
	 * @see android.widget.SeekBar.OnSeekBarChangeListener#onProgressChanged(android.widget.SeekBar, int, boolean)
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// fromUser is ignored, so a change made in code updates progress and the title just as a
		// drag does.
		dialog.progress = progress;
		dialog.showValue(dialog.progress);
	}

}
