/*
 * Draws a centered crop frame over a strip of fixed height: two translucent shades cover the view
 * to the left and right of the frame, and an optional border outlines it. resize changes the width
 * and recomputes the frame edges, which draw then reads.
 */
package com.miteto.meteor.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

class CropOverlay {
    Paint borderPaint;
    float bottom;
    float height;
    float frameLeft;
    float frameRight;
    float width;
    float leftEnd;
    float leftStart;
    float maxWidth;
    Paint shadePaint;
    float top;
    float rightStart;
    float rightEnd;

    public CropOverlay(float viewWidth, float cropHeight, float cropWidth) {
        configure(viewWidth, cropHeight, cropWidth);
        shadePaint = new Paint();
        shadePaint.setColor(0x88000000);
    }

    private void layoutFrame(float viewWidth, float cropWidth) {
        // The frame is centered in the view: with a view of 1080 and a crop of 480, the left shade
        // ends at 300 and the right shade starts at 780.
        leftEnd = (viewWidth / 2F) - (cropWidth / 2F);
        rightStart = (viewWidth / 2F) + (cropWidth / 2F);
        frameLeft = (viewWidth / 2F) - (cropWidth / 2F);
        frameRight = (viewWidth / 2F) + (cropWidth / 2F);
    }

    private void configure(float viewWidth, float cropHeight, float cropWidth) {
        width = cropWidth;
        maxWidth = viewWidth;
        height = cropHeight;
        leftStart = 0F;
        rightEnd = viewWidth;
        top = 0F;
        bottom = cropHeight;
        layoutFrame(viewWidth, cropWidth);
    }

    public Point getCropSize() {
        Point point = new Point();
        point.x = (int) width;
        point.y = (int) height;
        return point;
    }

    public void resize(float widthDelta) {
        // Width is clamped to at most the view width and at least half the strip height; the lower
        // bound is applied last, so it wins if the two conflict.
        width = Math.min(width + widthDelta, maxWidth);
        width = Math.max(width, height / 2F);
        layoutFrame(maxWidth, width);
    }

    void draw(Canvas canvas) {
        canvas.drawRect(leftStart, top, leftEnd, bottom, shadePaint);
        canvas.drawRect(rightStart, top, rightEnd, bottom, shadePaint);
        if (borderPaint != null) {
            // Inset by half the stroke, so the top and bottom lines stay fully inside the strip.
            canvas.drawRect(frameLeft, top + (borderPaint.getStrokeWidth() / 2F), frameRight,
                    bottom - (borderPaint.getStrokeWidth() / 2F), borderPaint);
        }
    }

    public void setBorderWidth(float strokeWidth) {
        borderPaint = new Paint();
        borderPaint.setColor(0xaa00a0ff);
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
    }
}
