package com.miteto.meteorengine.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A single static slash line in a SlashLineView.
 */
class SlashParticle {
	private Paint paint;
	private float startX = 0;
	private float startY;
	private float endX;
	private float endY;

	/**
	 * The slash runs from overhang above the top to overhang below the bottom, so its ends fall
	 * off-canvas.
	 */
	public SlashParticle(SlashSpec spec, float startX, float endX, float height, float overhang) {
		paint = new Paint();
		paint.setColor(spec.color);
		paint.setStrokeWidth(spec.width);
		paint.setAntiAlias(true);
		this.startX = startX;
		this.endX = endX;
		startY = -overhang;
		endY = height + overhang;
	}

	public void draw(Canvas canvas) {
		canvas.drawLine(startX, startY, endX, endY, paint);
	}
}
