/*
 * A filled circle whose centre is fixed by gravity: an edge, or the middle on each axis. Its
 * radius grows from 0 to maxRadius over duration, shaped by the interpolator. The clock starts at
 * the first draw, not at construction.
 */
package com.miteto.meteorengine.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.animation.Interpolator;

/**
 * Represents a circle in a RippleView.
 */
public class RippleCircle {
    public final Paint paint;
    private long duration = 0;
    private long startTime = 0;
    private float maxRadius;
    private final int gravity;
    private Interpolator interpolator;
    private float centerX = -1F;
    private float centerY = -1F;
    private float radius = 0F;

    public RippleCircle(int color, long duration, int gravity, float width, float height, Interpolator interpolator) {
        paint = new Paint();
        paint.setColor(color);
        this.gravity = gravity;
        this.duration = duration;
        this.interpolator = interpolator;
        computeMaxRadius(width, height);
        computeCenterX(width);
        computeCenterY(height);
    }

    /**
     * LEFT and RIGHT each include a pull bit that Gravity.CENTER lacks, so CENTER matches neither
     * mask and falls to width / 2. LEFT is tested first.
     */
    void computeCenterX(float width) {
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            centerX = 0;
        } else if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            centerX = width;
        } else {
            centerX = width / 2F;
        }
    }
    /**
     * Only horizontal gravity is checked. A side centre uses the full diagonal; otherwise the
     * radius is the distance from the horizontal middle to a point a full height away. For
     * example, 1080x1920 centred gives sqrt(540² + 1920²), about 1994.5.
     */
    void computeMaxRadius(float width, float height){
        if ((gravity & Gravity.LEFT) == Gravity.LEFT || (gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            maxRadius = (float) Math.sqrt(width * width + height * height);
        } else {
            maxRadius = (float) Math.sqrt((width / 2F) * (width / 2F) + height * height);
        }
    }

    void draw(Canvas canvas) {
        advance();
        canvas.drawCircle(centerX, centerY, radius, paint);
    }

    boolean advance() {
        // Once the radius reaches maxRadius, it stops updating and returns false.
        if (radius >= maxRadius) {
            return false;
        }

        long now = System.currentTimeMillis();
        // The first call only records the start time, so the radius stays 0 for that frame.
        if (startTime == 0) {
            startTime = now;
        } else {
            float timeElapsed = now - startTime;
            // Elapsed time is clamped to 1, so the radius ends at maxRadius * interpolation(1),
            // which is exactly maxRadius with a linear interpolator.
            radius = maxRadius * (interpolator.getInterpolation(
                    Math.min(1F, timeElapsed / duration)));
        }
        return true;
    }

    void computeCenterY(float height) {
        // TOP and BOTTOM carry pull bits that CENTER_VERTICAL lacks, so Gravity.CENTER gives
        // height / 2.
        if ((gravity & Gravity.TOP) == Gravity.TOP) {
            centerY = 0;
        } else if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            centerY = height;
        } else {
            centerY = height / 2F;
        }
    }

}
