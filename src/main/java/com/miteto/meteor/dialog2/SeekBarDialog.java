/*
 * Base for dialogs that pick an integer from 0 to getMax() with a seek bar and show the formatted
 * value as the title. The progress field is shared with three listeners: the change listener
 * writes it, and the confirm and preview listeners pass it to the subclass's onConfirm and
 * onPreview.
 */
package com.miteto.meteor.dialog2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.miteto.meteor.R;
import com.miteto.meteor.dialog.ContentDialogFragment;
import com.miteto.meteorengine.util.ViewFinder;

public abstract class SeekBarDialog extends ContentDialogFragment {
	private static final String KEY_PROGRESS = "KEY_PROGRESS";

	public static void putProgress(Bundle bundle, int progress) {
		bundle.putInt(KEY_PROGRESS, progress);
	}


	/**
	 * Set in onCreate from the saved state or the arguments, so it is known before onCreateView
	 * builds the bar.
	 */
	int progress = 0;

	public abstract int getMax();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		View viewContent = inflater.inflate(R.layout.dialog_content_seek, getBody(), true);

		setRightButton(new ConfirmClickListener(this));
		setLeftButtonText(getString(R.string.preview), new PreviewClickListener(this));

		SeekBar seekBar = (SeekBar) ViewFinder.findView(viewContent, R.id.seekBar);
		seekBar.setMax(getMax());
		// The listener is attached after setProgress, so setting the initial value does not call
		// it. onViewCreated shows that value instead.
		seekBar.setProgress(progress);
		seekBar.setOnSeekBarChangeListener(new SeekChangeListener(this));


		TextView minValueView = (TextView) ViewFinder.findView(viewContent, R.id.minValue);
		// A SeekBar starts at 0, so the minimum label shows formatValue(0).
		minValueView.setText(formatValue(0));

		TextView maxValueView = (TextView) ViewFinder.findView(viewContent, R.id.maxValue);
		maxValueView.setText(formatValue(getMax()));

		return root;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			Bundle args = getArguments();
			progress = args.getInt(KEY_PROGRESS, 0);
		} else {
			progress = savedInstanceState.getInt(KEY_PROGRESS, 0);
		}
	}

	public abstract void onConfirm(View viewContent, int value);

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		showValue(progress);
	}

	public abstract void onPreview(View viewContent, int value);

	public abstract String formatValue(int value);

	public void showValue(int value) {
		setTitle(formatValue(value));
	}

	/**
	 * Empty hook that runs just before onConfirm; subclasses override it to act on the chosen
	 * value.
	 */
	public void onValueCommitted(int value) {

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(KEY_PROGRESS, progress);
	}

}
