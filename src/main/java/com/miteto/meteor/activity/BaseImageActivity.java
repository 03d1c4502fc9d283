package com.miteto.meteor.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.font.icon.drawable.IconDrawable;
import com.font.icon.drawable.type.Icon;
import com.font.icon.drawable.type.IconSet;
import com.miteto.meteor.R;
import com.miteto.meteor.colorpicker.ToastHelper;
import com.miteto.meteor.model.CutinModel;
import com.miteto.meteor.model.LogoModel;
import com.miteto.meteor.widget.BitmapLoadListener;
import com.miteto.meteor.widget.ResizableImageView;
import com.miteto.meteorengine.util.ViewFinder;
import com.miteto.manager.CutinPanelHelper;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * Create Image activity
 */
public abstract class BaseImageActivity extends ToolbarActivity {
    /**
     * MODE_URI edits an image from the intent's data Uri. MODE_ID edits a stored item found by
     * KEY_DATA_ID.
     */
    public static final int MODE_URI = 0;
    public static final int MODE_ID = 1;
    protected static final String KEY_MODE = "KEY_MODE";
    protected static final String KEY_DATA_ID = "KEY_DATA_ID";

    private CutinPanelHelper helper;

    private Drawable createIcon(Icon icon) {
        return new IconDrawable(this, icon);
    }

    /**
     * Puts the id and MODE_ID together, so getMode and getEditId agree.
     */
    public static void putDataIdExtras(Intent intent, long dataId) {
        intent.putExtra(KEY_DATA_ID, dataId);
        intent.putExtra(KEY_MODE, MODE_ID);
    }

    /**
     * The Uri goes in the intent data, not in an extra; getImageSource reads it back.
     */
    public static void putUriExtras(Intent intent, Uri dataUri) {
        intent.setData(dataUri);
        intent.putExtra(KEY_MODE, MODE_URI);
    }

    /**
     * In MODE_URI, cuts a cropSize.x by cropSize.y area from the rendered view, centred
     * horizontally and starting at the top. Example: a view 1000 wide with a 600x400 crop gives
     * x 200, y 0. Odd widths round down. In MODE_ID it returns the source bitmap uncropped. The
     * save tasks call it on their worker thread: the view's drawing cache and crop outline belong
     * to the UI thread, so the crop runs there while the calling thread waits, and its errors
     * reach the caller.
     */
    public Bitmap getCroppedBitmap(final ResizableImageView imageView) throws Exception {
        Bitmap bitmap;
        if (getMode() == MODE_URI) {
            FutureTask<Bitmap> crop = new FutureTask<Bitmap>(new Callable<Bitmap>() {
                @Override
                public Bitmap call() {
                    imageView.setDrawingCacheEnabled(true);
                    // The crop outline is hidden before the cache is read, so it does not show in
                    // the result. It is shown again afterwards.
                    imageView.setDrawCropAreaEnable(false);
                    Bitmap cache = imageView.getDrawingCache();
                    Point cropSize = imageView.getCropArea();
                    Bitmap cropped = Bitmap.createBitmap(cache,
                            imageView.getWidth() / 2 - cropSize.x / 2, 0, cropSize.x, cropSize.y);
                    imageView.setDrawCropAreaEnable(true);
                    imageView.setDrawingCacheEnabled(false);
                    return cropped;
                }
            });
            runOnUiThread(crop);
            bitmap = crop.get();
        } else {
            bitmap = imageView.getSourceBitmap();
        }
        return bitmap;
    }

    /**
     * The view's centring flag is true only on a fresh start, with no saved state.
     */
    protected void loadSourceImage(Uri dataUri, Bundle savedState, BitmapLoadListener bitmapLoadListener) {
        ResizableImageView view = ViewFinder.find(this, R.id.image1);
        view.loadImage(dataUri, savedState == null, bitmapLoadListener);
    }

    protected abstract void initContent(Bundle savedState, ViewGroup content);

    protected abstract void onPreviewRequested(View anchor);

    /**
     * Each call starts a new thread, and the listener is called from that thread.
     */
    protected void loadImage(CutinModel model, BitmapLoadListener bitmapLoadListener) {
        ResizableImageView view = ViewFinder.find(this, R.id.image1);
        new Thread(new CutinImageLoadTask(this, this, model, view, bitmapLoadListener)).start();
    }

    protected void loadImage(LogoModel model, BitmapLoadListener bitmapLoadListener) {
        ResizableImageView view = ViewFinder.find(this, R.id.image1);
        new Thread(new LogoImageLoadTask(this, this, model, view, bitmapLoadListener)).start();
    }

    protected abstract void onSaveRequested(View anchor);

    protected CutinPanelHelper getCutinPanelHelper() {
        return helper;
    }

    /**
     * Falls back to MODE_URI when no mode extra was set.
     */
    public int getMode() {
        return getIntent().getIntExtra(KEY_MODE, MODE_URI);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        helper = new CutinPanelHelper(this);
        // With no intent, shows an error and finishes without setting a content view.
        if (getIntent() == null) {
            ToastHelper.show(this, "Failed to load data");
            finish();
        } else {
            setContentView(R.layout.activity_image_create_base);
            setupToolbar(R.id.toolbar, true);
            ViewFinder.find(this, R.id.demoButton).setOnClickListener(new DemoClickListener(this));
            ViewFinder.find(this, R.id.saveButton).setOnClickListener(new SaveClickListener(this));
            initContent(savedState, ViewFinder.find(this, R.id.optionContent));
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the image view's bitmap when the activity is destroyed.
        super.onDestroy();
        ((ResizableImageView) ViewFinder.find(this, R.id.image1)).recycleBitmap();
    }

    public Uri getImageSource() {
        return getIntent().getData();
    }

    public long getEditId() {
        // Returns 0 when no id was put, as in MODE_URI.
        return getIntent().getLongExtra(KEY_DATA_ID, 0);
    }

    protected void setupCreateMode() {
        ViewFinder.find(this, R.id.scaleUpIcon).setBackgroundDrawable(createIcon(IconSet.ZOOM_IN));
        ViewFinder.find(this, R.id.scaleDownIcon).setBackgroundDrawable(createIcon(IconSet.ZOOM_OUT));
        ViewFinder.find(this, R.id.rotateRightIcon).setBackgroundDrawable(createIcon(IconSet.REPEAT));
        ViewFinder.find(this, R.id.rotateLeftIcon).setBackgroundDrawable(createIcon(IconSet.UNDO));
        ViewFinder.find(this, R.id.framePlusIcon).setBackgroundDrawable(createIcon(IconSet.RESIZE_FULL));
        // Both frame icons are drawn rotated by 45 degrees.
        ViewFinder.find(this, R.id.framePlusIcon).setRotation(45);
        ViewFinder.find(this, R.id.frameMinusIcon).setBackgroundDrawable(createIcon(IconSet.RESIZE_SMALL));
        ViewFinder.find(this, R.id.frameMinusIcon).setRotation(45);
        ((ResizableImageView) ViewFinder.find(this, R.id.image1)).attachTouchListeners(
                ViewFinder.find(this, R.id.scaleUp),
                ViewFinder.find(this, R.id.scaleDown),
                ViewFinder.find(this, R.id.rotateRight),
                ViewFinder.find(this, R.id.rotateLeft),
                ViewFinder.find(this, R.id.framePlus),
                ViewFinder.find(this, R.id.frameMinus)
        );
    }

    /**
     * Hides the editing controls and makes the image background transparent. It also turns off
     * input on the image.
     */
    protected void setupEditMode() {
        ViewFinder.find(this, R.id.controlFrame).setVisibility(View.GONE);
        ViewFinder.find(this, R.id.imageBackground).setBackgroundColor(Color.TRANSPARENT);
        ViewFinder.find(this, R.id.image1).setEnabled(false);
    }
}
