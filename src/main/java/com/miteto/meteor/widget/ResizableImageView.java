/*
 * Shows a bitmap through a transform matrix beneath a crop strip that is screen-wide and 120 dp
 * high. Dragging pans the matrix directly. Held buttons drive zoom, rotation and crop width
 * through RepeatTouchListener, whose timer-thread ticks post ZoomTask, RotateTask and
 * CropResizeTask back to the UI thread. Images load on a new thread through LoadImageTask, which
 * sets bitmap and clears loading. Only the matrix is kept in the saved instance state.
 */
package com.miteto.meteor.widget;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.miteto.meteorengine.util.DisplayUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;

public class ResizableImageView extends View {
    /**
     * Taken from the display size, not the view's measured width, and used both for the overlay
     * and for centering.
     */
    private int screenWidth;
    private int cropHeight;

    Bitmap bitmap;
    CropOverlay cropOverlay;
    /**
     * Start time of the current rotate press, written on the timer thread and read by HideHintTask
     * to tell presses apart.
     */
    long touchTime;

    private float lastTouchX;
    private float lastTouchY;

    Paint imagePaint = new Paint();
    Paint loadingPaint = new Paint();
    private float loadingX = 0F, loadingY = 0F;

    Paint hintPaint = new Paint();
    private float hintX = 0F, hintY = 0F;

    Timer repeatTimer = new Timer();
    private final Matrix imageMatrix = new Matrix();

    boolean loading = false;
    /**
     * -1 means unset, and setupCropOverlay then uses 180 dp; the overlay reads this value only
     * when it is built in initViews.
     */
    private float cropWidth = -1f;

    private boolean drawCropAreaEnabled = true;

    boolean showAngle = false;

    private String angleText = "";

    public ResizableImageView(Context context, AttributeSet attributeSet,
                              int i) {
        super(context, attributeSet, i);
        initViews(context);
    }

    public ResizableImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    public ResizableImageView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * With null options the image decodes at full size; LoadImageTask passes a sample size only on
     * its retry.
     */
    Bitmap decodeUri(ContentResolver resolver, Uri uri, BitmapFactory.Options options) throws IOException {
        // Closed even when decoding throws, as on running out of memory.
        try (InputStream inputStream = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(inputStream, null, options);
        }
    }

    private void setupCropOverlay() {
        if (this.cropWidth == -1f) {
            setCropWidth(180);
        }
        cropOverlay = new CropOverlay(screenWidth, cropHeight, cropWidth);
        cropOverlay.setBorderWidth(DisplayUtil.dpToPx(getResources(), 1));
    }

    // Hides the angle text later, unless another rotation has started meanwhile
    final void scheduleHintHide() {
        postDelayed(new HideHintTask(this, touchTime), 2000L);
    }

    final void resizeCropArea(float delta) {
        // Called from the timer thread; post moves the overlay change onto the UI thread, where
        // drawing reads it.
        post(new CropResizeTask(this, delta));
    }

    final void centerImage() {
        imageMatrix.reset();
        // Requires a bitmap and drops any earlier pan, zoom or rotation. Integer division centers
        // the bitmap in the strip: a screen width of 1080 and a bitmap width of 2000 give tx =
        // -460, so the overflow splits evenly on both sides.
        float tx = (screenWidth - bitmap.getWidth()) / 2;
        float ty = (cropHeight - bitmap.getHeight()) / 2;
        imageMatrix.postTranslate(tx, ty);
    }

    public void recycleBitmap() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public void postZoom(float factor) {
        post(new ZoomTask(this, factor));
    }

    public void postRotate(int degrees) {
        post(new RotateTask(this, degrees));
    }

    void initViews(Context context) {
        Resources resources = getResources();
        screenWidth = DisplayUtil.getScreenSize(context).x;
        cropHeight = DisplayUtil.dpToPx(resources, 120);
        imagePaint.setAntiAlias(true);
        imagePaint.setFilterBitmap(true);
        loadingPaint.setColor(0xccffffff);
        loadingPaint.setTextSize(DisplayUtil.dpToPx(resources, 20));
        loadingPaint.setAntiAlias(true);
        loadingX = DisplayUtil.dpToPx(resources, 8);
        loadingY = DisplayUtil.dpToPx(resources, 18);
        hintPaint.setColor(Color.WHITE);
        hintPaint.setAntiAlias(true);
        hintPaint.setTextSize(DisplayUtil.dpToPx(resources, 12));
        hintX = DisplayUtil.dpToPx(resources, 8);
        hintY = DisplayUtil.dpToPx(resources, 18);
        // Must come after screenWidth and cropHeight are set, since the overlay copies them when
        // it is constructed.
        setupCropOverlay();
    }

    public void loadImage(Uri uri, boolean centerImmediately, BitmapLoadListener bitmapLoadListener) {
        // A bitmap already present is returned at once and the URI is ignored; recycleBitmap
        // clears it so that a new URI can load.
        if (bitmap != null) {
            if (bitmapLoadListener != null) {
                bitmapLoadListener.onBitmapLoaded(this, bitmap);
            }
        } else {
            // Set before the thread starts, so onDraw shows LOADING until LoadImageTask clears it.
            loading = true;
            new Thread(new LoadImageTask(this, uri, bitmapLoadListener, centerImmediately)).start();
        }
    }

    public void attachTouchListeners(View zoomInButton, View zoomOutButton, View rotateCwButton, View rotateCcwButton, View cropGrowButton, View cropShrinkButton) {
        // One listener serves all six buttons and tells them apart by view identity in its
        // callbacks.
        ControlTouchListener listener = new ControlTouchListener(this, zoomInButton, zoomOutButton, rotateCwButton, rotateCcwButton, cropGrowButton, cropShrinkButton);
        zoomInButton.setOnTouchListener(listener);
        zoomOutButton.setOnTouchListener(listener);
        cropShrinkButton.setOnTouchListener(listener);
        cropGrowButton.setOnTouchListener(listener);
        rotateCwButton.setOnTouchListener(listener);
        rotateCcwButton.setOnTouchListener(listener);
    }

    public void zoomImage(float factor) {
        // preScale pivots in bitmap coordinates on the bitmap's own center, so zooming stays
        // centered on the image whatever the pan or rotation; rotateImage pivots the same way.
        imageMatrix.preScale(factor, factor, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        invalidate();
    }

    public void rotateImage(int degrees) {
        imageMatrix.preRotate(degrees, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        float[] vals = new float[9];
        imageMatrix.getValues(vals);
        // The angle comes from the scale and skew entries, so uniform zoom cancels out; Math.round
        // yields a long that Float.toString prints with a fraction, as in 12.0°.
        angleText = Float.toString(Math.round(
                Math.atan2(vals[Matrix.MSKEW_X], vals[Matrix.MSCALE_X]) * (180 / Math.PI))) + "°";
        // Stays shown until a HideHintTask finds touchTime unchanged.
        showAngle = true;
        invalidate();
    }

    public Point getCropArea() {
        return cropOverlay.getCropSize();
    }

    public Bitmap getSourceBitmap() {
        return bitmap;
    }

    public Point getSourceBitmapSize() {
        return new Point(bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            // Drawn first, so the overlay shades and the text sit on top of the image.
            canvas.drawBitmap(bitmap, imageMatrix, imagePaint);
        }
        // Disabling the view also hides the overlay, in addition to ignoring touches.
        if ((isEnabled() && drawCropAreaEnabled) && (cropOverlay != null)) {
            cropOverlay.draw(canvas);
        }
        if (loading) {
            canvas.drawText("LOADING...", loadingX, getHeight() - loadingY, loadingPaint);
        }
        if (bitmap != null && showAngle) {
            canvas.drawText(angleText, hintX, hintY, hintPaint);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        float[] vals = new float[9];
        imageMatrix.getValues(vals);
        // The bitmap is not saved; reloading it with centering would reset the restored matrix.
        return new SavedState(super.onSaveInstanceState(), vals);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        SavedState savedState = (SavedState) parcelable;
        super.onRestoreInstanceState(savedState.getSuperState());
        imageMatrix.setValues(savedState.matrixValues);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean processed = true;
        if (isEnabled() && bitmap != null) {
            switch (event.getActionMasked()) {
                // Every other action, including up, returns false.
                case MotionEvent.ACTION_DOWN: {
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                    // Keeps a scrolling parent from taking over the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Moving the finger from x 100 to 130 gives dx = -30, and postTranslate(30)
                    // moves the image right with it in screen space, regardless of zoom or
                    // rotation.
                    float dx = lastTouchX - event.getX();
                    float dy = lastTouchY - event.getY();
                    imageMatrix.postTranslate(-dx, -dy);
                    lastTouchX = event.getX();
                    lastTouchY = event.getY();
                    invalidate();
                    break;
                }
                default: {
                    processed = false;
                    break;
                }
            }
        } else {
            // Returning false, including on down, means the rest of that gesture is not delivered
            // to this view.
            processed = false;
        }
        return processed;
    }

    public void setCropWidth(int width) {
        // Converts dp to pixels; only setupCropOverlay reads the result.
        cropWidth = DisplayUtil.dpToPx(getResources(), width);
    }

    public void setDrawCropAreaEnable(boolean enable) {
        // Hides only the overlay; panning and the control buttons keep working.
        drawCropAreaEnabled = enable;
    }

    public void setImageBitmap(Bitmap bitmap) {
        if (this.bitmap != null) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
        this.bitmap = bitmap;
        // Needs a non-null bitmap and resets the current transform.
        centerImage();
        postInvalidate();
    }

    public static class SavedState extends View.BaseSavedState {

        /**
         * The framework finds this static field to rebuild the state from a parcel.
         */
        public static final Parcelable.Creator CREATOR = new SavedStateCreator();
        float[] matrixValues = new float[9];

        public SavedState(Parcel parcel) {
            super(parcel);
            // Fills the preallocated 9-element array, so the parcel must hold exactly 9 floats,
            // which is what writeToParcel writes.
            parcel.readFloatArray(matrixValues);
        }

        public SavedState(Parcelable parcelable, float[] fs) {
            super(parcelable);
            matrixValues = fs;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            super.writeToParcel(parcel, i);
            // Written after the superclass state, matching the read order in the parcel
            // constructor.
            parcel.writeFloatArray(matrixValues);
        }
    }
}
