/*
 * Full-size view holding growing slanted lines. addLines builds particles from the size recorded
 * by onSizeChanged and records a start time. onDraw passes the elapsed time to each particle and
 * then requests another frame.
 */
package com.miteto.meteorengine.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class LineShowerView extends View {
	private ArrayList<LineParticle> lines = new ArrayList<LineParticle>();
	private boolean inverse = false;
	private int width;
	private int height;
	private long startTime;

	public LineShowerView(Context c) {
		super(c);
	}

	public LineShowerView(Context c, AttributeSet attrs) {
		super(c, attrs);
	}

	public LineShowerView(Context c, AttributeSet attrs, int defStyle) {
		super(c, attrs, defStyle);
	}

	/**
	 * Non-inverse places particles from -width up to width; inverse places them from 2 * width
	 * down to 0. Each spec's step sets the spacing, and specs are reused by index modulo their
	 * count, so an empty array throws ArithmeticException. For example, width 1000 with 20px steps
	 * gives 101 particles.
	 */
	public void addLines(LineSpec[] specs, float offset) {
		int length = specs.length;

		if (inverse) {
			float startXOffset = width * 2;
			for (int i = 0; startXOffset >= 0; i++) {
				LineSpec spec = specs[i % length];
				lines.add(new LineParticle(spec, startXOffset, height, offset, inverse));
				startXOffset -= spec.step;
			}
		} else {
			float startXOffset = -width;
			for (int i = 0; startXOffset <= width; i++) {
				LineSpec spec = specs[i % length];
				lines.add(new LineParticle(spec, startXOffset, height, offset, inverse));
				startXOffset += spec.step;
			}
		}
		// The start time is reset on every call, and particles from earlier calls are also timed
		// from this moment.
		startTime = System.currentTimeMillis();
		invalidate();
	}

	protected void onDraw(Canvas canvas) {
		final ArrayList<LineParticle> lineList = this.lines;
		int count = lineList.size();

		// Nothing is drawn before the view has a width or while it has no lines.
		if (width == 0 || count == 0) {
			return;
		}
		canvas.drawColor(Color.TRANSPARENT);
		long timeElapsed = System.currentTimeMillis() - startTime;
		// Draws from last to first, so particles added earlier are painted over later ones.
		for (int i = count - 1; i >= 0; i--) {
			LineParticle line = lineList.get(i);
			line.draw(canvas, timeElapsed);
		}
		// Requests another frame on every draw, so the lines keep animating for as long as the
		// view has lines and a width.
		invalidate();
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;
	}

	public void setInverse(boolean inverse) {
		this.inverse = inverse;
	}
}
