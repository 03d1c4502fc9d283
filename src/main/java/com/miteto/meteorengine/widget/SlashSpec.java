/*
 * Immutable settings for one slash; the final package-private fields are set once by the
 * constructor and read only within this package.
 */
package com.miteto.meteorengine.widget;

/**
 * One slash of a SlashLineView: its paint and the gap to the next slash.
 */
public class SlashSpec {
	final int color;
	final float width;
	final float step;

	public SlashSpec(int color, float width, float step) {
		this.color = color;
		this.width = width;
		this.step = step;
	}
}
