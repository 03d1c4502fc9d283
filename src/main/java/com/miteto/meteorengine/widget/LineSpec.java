/*
 * Immutable settings for one line; the fields are final and package-private, so they are set once
 * by the constructor and can be read only inside this package.
 */
package com.miteto.meteorengine.widget;

/**
 * One line of a LineShowerView: its paint, the gap to the next line, its slant in degrees, and
 * when and how fast it grows.
 */
public class LineSpec {
	final int color;
	final float width;
	final float step;
	final float angle;
	final long delay;
	final long duration;

	public LineSpec(int color, float width, float step, float angle, long delay, long duration) {
		this.color = color;
		this.width = width;
		this.step = step;
		this.angle = angle;
		this.delay = delay;
		this.duration = duration;
	}
}
