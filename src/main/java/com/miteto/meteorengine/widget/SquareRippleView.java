/*
 * Stack of growing squares, each centred on the view, drawn each frame in the order they were
 * added. addSquare sizes each square from the width and height recorded so far, and the view
 * requests another frame after every draw while it holds squares.
 */
package com.miteto.meteorengine.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public class SquareRippleView extends View {
	private ArrayList<SquareParticle> squares = new ArrayList<SquareParticle>();
	private int width;
	private int height;
	private int maxSize;

	public SquareRippleView(Context c) {
		super(c);
	}

	public SquareRippleView(Context c, AttributeSet attrs) {
		super(c, attrs);
	}

	public SquareRippleView(Context c, AttributeSet attrs, int defStyle) {
		super(c, attrs, defStyle);
	}

	/**
	 * There is no default interpolator, so the caller must supply one. A square added before the
	 * first onSizeChanged is built with zero size.
	 */
	public void addSquare(int color, long duration, Interpolator interpolator) {
		SquareParticle square = new SquareParticle(color, duration,
				width, height, interpolator);
		squares.add(square);
		invalidate();
	}

	protected void onDraw(Canvas canvas) {
		final ArrayList<SquareParticle> squares = this.squares;
		int count = squares.size();
		// maxSize serves only to check that the view has been laid out with a non-zero dimension.
		if (maxSize == 0 || count == 0) {
			return;
		}
		canvas.drawColor(Color.TRANSPARENT);
		// Later squares are painted over earlier ones. Squares are never removed from the list.
		for (int i = 0; i < count; i++) {
			SquareParticle square = squares.get(i);
			square.draw(canvas);
		}
		invalidate();
	}

	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		width = w;
		height = h;
		maxSize = width > height ? width : height;
	}
}
