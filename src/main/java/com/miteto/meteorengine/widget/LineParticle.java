/*
 * A line that starts at a fixed point, offset above the top edge. After spec.delay its far end
 * moves down at maxLength / spec.duration per millisecond and moves sideways according to
 * spec.angle, then holds still.
 */
package com.miteto.meteorengine.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A single slanted line in a LineShowerView that grows over time.
 */
class LineParticle {
	private LineSpec spec;
	private Paint paint;
	private float startX = 0;
	private float startY;
	private float endX;
	private float endY;
	private float offset;
	private float maxLength;
	/**
	 * When true, the line grows leftwards from startX instead of rightwards.
	 */
	private boolean inverse;

	public LineParticle(LineSpec spec, float x, float maxLength, float offset, boolean inverse) {
		this.spec = spec;
		paint = new Paint();
		paint.setColor(spec.color);
		paint.setStrokeWidth(spec.width);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setAntiAlias(true);
		this.maxLength = maxLength;
		startX = x;
		endX = 0;
		// Both ends start offset above the top, so the line begins as a point outside the canvas.
		startY = -offset;
		endY = -offset;
		this.offset = offset;
		this.inverse = inverse;
	}

	public void draw(Canvas canvas, long timeElapsed) {
		// Nothing is drawn until the delay has passed.
		if (timeElapsed >= spec.delay) {
			// Growth continues past maxLength - offset until endY reaches maxLength + offset. With
			// maxLength 800, offset 10, duration 400 and delay 0, that happens at 410 ms, and the
			// end stays there after.
			if (endY < maxLength + offset) {
				endY = (timeElapsed - spec.delay) * maxLength / spec.duration - offset;
				if (inverse) {
					// The sideways run is the vertical drop divided by the sine of the angle; at
					// 45 degrees, a 100px drop gives about 141px.
					endX = startX - (float) ((endY + offset) / Math.sin(Math.toRadians(spec.angle)));
				} else {
					endX = startX + (float) ((endY + offset) / Math.sin(Math.toRadians(spec.angle)));
				}
			}
			canvas.drawLine(startX, startY, endX, endY, paint);
		}
	}
}
