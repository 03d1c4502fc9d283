/*
 * Stand-in for an outside drawable library that no package registry serves. It draws one plain
 * solid shape, a bar across its bounds, in the colour set, as the background of a row being moved.
 */
package com.graphics.drawable.resize;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.graphics.drawable.resize.mode.ResizeMode;

public class ResizeDrawable extends Drawable {
    private final Paint paint = new Paint();

    public ResizeDrawable(Context context, ResizeMode mode) {
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
