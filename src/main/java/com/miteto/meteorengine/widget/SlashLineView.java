/*
 * Draws a fixed field of parallel slanted lines across the view. addSlashes computes their end
 * points once from the size recorded by onSizeChanged. onDraw draws them without requesting more
 * frames. Each addSlashes call appends to the existing list.
 */
package com.miteto.meteorengine.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class SlashLineView extends View {
	private ArrayList<SlashParticle> lines = new ArrayList<SlashParticle>();
	private boolean inverse = false;
	private int width;
	private int height;

	public SlashLineView(Context c) {
		super(c);
	}

	public SlashLineView(Context c, AttributeSet attrs) {
		super(c, attrs);
	}

	public SlashLineView(Context c, AttributeSet attrs, int defStyle) {
		super(c, attrs, defStyle);
	}

	/**
	 * overhang is how far each slash runs past the top and the bottom.
	 */
	public void addSlashes(double angle, SlashSpec[] specs, float overhang) {
		int length = specs.length;

		float startXOffset;
		float endXOffset;
		// Horizontal run of each slash, which spans the height plus overhang above and below, so that
		// it leans at angle. At 30 degrees, height 400 and overhang 0, distance is 400 / 0.577 = 693.
		float distance = (float) ((height + 2 * overhang) / Math.tan(Math.toRadians(angle)));
		int i;
		// Inverse lines lean the other way: the top end sits at startXOffset and the bottom end
		// sits distance to its left. They start at 0 and move right until the tops pass width +
		// distance, so the bottom ends still cover the right edge.
		if (inverse) {
			startXOffset = 0;
			endXOffset = -distance;
			for (i = 0; startXOffset <= width + distance; i++) {
				// Specs are reused by index modulo their count; an empty array throws
				// ArithmeticException.
				SlashSpec spec = specs[i % length];
				lines.add(new SlashParticle(spec, startXOffset, endXOffset, height, overhang));
				startXOffset += spec.step;
				endXOffset += spec.step;
			}
		} else {
			// Non-inverse top ends run from width down past -distance, with bottoms distance to
			// the right. With width 1000 and distance 693, the bottoms span 1693 down to 0.
			startXOffset = width;
			endXOffset = width + distance;
			for (i = 0; startXOffset >= -distance; i++) {
				SlashSpec spec = specs[i % length];
				lines.add(new SlashParticle(spec, startXOffset, endXOffset, height, overhang));
				startXOffset -= spec.step;
				endXOffset -= spec.step;
			}
		}

		invalidate();
	}

	protected void onDraw(Canvas canvas) {
		final ArrayList<SlashParticle> lineList = this.lines;
		int count = lineList.size();

		// Nothing is drawn before the view has a width or while it has no slashes.
		if (width == 0 || count == 0) {
			return;
		}
		canvas.drawColor(Color.TRANSPARENT);
		// No invalidate follows, so the slashes are redrawn only when something else invalidates
		// the view, such as a running animation.
		for (int i = 0; i < count; i++) {
			SlashParticle line = lineList.get(i);
			line.draw(canvas);
		}
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Only later addSlashes calls use the new size; slashes already built keep their
		// coordinates.
		width = w;
		height = h;
	}

	public void setInverse(boolean inverse) {
		this.inverse = inverse;
	}
}
