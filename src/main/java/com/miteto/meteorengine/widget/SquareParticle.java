package com.miteto.meteorengine.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.animation.Interpolator;

/**
 * A square growing from the center of a SquareRippleView.
 */
public class SquareParticle {

    public final Paint paint;
    private float width = 0F;
    private float height = 0F;
    private float side = 0F;
    private long duration = 0;
    private long startTime = 0;
    private float maxSize;
    private Interpolator interpolator;
    public final RectF rect;

    public SquareParticle(int color, long duration, float width, float height, Interpolator interpolator) {
        paint = new Paint();
        paint.setColor(color);

        this.width = width;
        this.height = height;
        maxSize = Math.max(width, height);
        this.duration = duration;

        this.interpolator = interpolator;
        rect = new RectF(0, 0, 0, 0);
    }

    void draw(Canvas canvas) {
        advance();
        canvas.drawRect(rect, paint);
    }

    /**
     * updateRect centres the square on half its side. The interpolator input is not clamped, so
     * growth continues until the side exceeds maxSize. For example, 600x800 grows to a side of
     * about 800 centred at (300, 400).
     */
    boolean advance() {
        if (side > maxSize) {
            return false;
        }

        long now = System.currentTimeMillis();
        // The first call only records the start time, so the rect stays empty for one frame.
        if (startTime == 0) {
            startTime = now;
        } else {
            float timeElapsed = now - startTime;
            side = maxSize * (interpolator.getInterpolation(timeElapsed / duration));
            updateRect();
        }
        return true;
    }

    void updateRect(){
        float centerX = width/2F;
        float centerY = height/2F;
        float halfSide = side/2F;
        rect.set(centerX - halfSide, centerY - halfSide, centerX + halfSide, centerY + halfSide);
    }
}
