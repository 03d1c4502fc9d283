/*
 * Stack of growing circles drawn each frame in the order they were added. Each circle takes the
 * view's width and height at the moment addRipple is called. Circles are never removed.
 */
package com.miteto.meteorengine.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;

public class RippleView extends View {
	private ArrayList<RippleCircle> ripples = new ArrayList<RippleCircle>();
	private int width;
	private int height;
	private int maxRadius;

	public RippleView(Context c) {
		super(c);
	}

	public RippleView(Context c, AttributeSet attrs) {
		super(c, attrs);
	}

	public RippleView(Context c, AttributeSet attrs, int defStyle) {
		super(c, attrs, defStyle);
	}

	public void addRipple(int color, long duration, int gravity) {
		// With no interpolator given, the radius grows linearly.
		addRipple(color, duration, gravity, new LinearInterpolator());
	}

	public void addRipple(int color, long duration, int gravity,
						  Interpolator interpolator) {
		RippleCircle circle = new RippleCircle(color, duration, gravity,
				width, height, interpolator);
		ripples.add(circle);
		invalidate();
	}

	protected void onDraw(Canvas canvas) {
		final ArrayList<RippleCircle> ripples = this.ripples;
		int count = ripples.size();
		// maxRadius serves only to check that the view has a size; it is non-zero once either
		// dimension is.
		if (maxRadius == 0 || count == 0) {
			return;
		}
		canvas.drawColor(Color.TRANSPARENT);
		// Insertion order puts later ripples over earlier ones, so the second ripple covers the
		// first as it grows.
		for (int i = 0; i < count; i++) {
			RippleCircle circle = ripples.get(i);
			circle.draw(canvas);
		}
		// Redraws continuously while there are circles, so each one keeps growing until it reaches
		// its maximum.
		invalidate();
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;
		maxRadius = width > height ? width : height;
	}
}
