/*
 * Stand-in for an outside icon-font library that no package registry serves. Instead of a font
 * glyph it draws one plain solid shape (a circle or a square, by icon) in the colour set.
 */
package com.font.icon.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.font.icon.drawable.type.Icon;

public class IconDrawable extends Drawable {
    private final Icon icon;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IconDrawable(Context context, Icon icon) {
        this.icon = icon;
        paint.setColor(Color.GRAY);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float inset = Math.min(b.width(), b.height()) / 5f;
        if (icon.isRound()) {
            canvas.drawOval(b.left + inset, b.top + inset, b.right - inset, b.bottom - inset, paint);
        } else {
            canvas.drawRect(b.left + inset, b.top + inset, b.right - inset, b.bottom - inset, paint);
        }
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
