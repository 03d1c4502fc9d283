package com.miteto.meteor.picker;

/**
 * Callback for a picked row index; EngineOkListener passes isApply true on confirm.
 */
public interface SelectionListener{
	public abstract void onEngineSelected(int index, boolean isApply);
}
