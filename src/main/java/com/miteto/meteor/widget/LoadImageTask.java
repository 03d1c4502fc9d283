/*
 * Decodes an image from a content URI on a worker thread, installs it as the view's bitmap and
 * reports the result to the listener. A decode that runs out of memory is retried once at reduced
 * resolution; any remaining failure gives the listener a null result.
 */
package com.miteto.meteor.widget;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;

import com.miteto.meteor.colorpicker.ToastHelper;

import java.io.IOException;

class LoadImageTask implements Runnable {
    final BitmapLoadListener listener;
    final ResizableImageView owner;
    final boolean centerAfterLoad;
    final Uri uri;

    LoadImageTask(ResizableImageView resizableImageView, Uri uri, BitmapLoadListener bitmapLoadListener, boolean centerAfterLoad) {
        owner = resizableImageView;
        this.uri = uri;
        listener = bitmapLoadListener;
        this.centerAfterLoad = centerAfterLoad;
    }

    public void run() {
        Bitmap bitmap = null;
        ContentResolver resolver = owner.getContext().getContentResolver();
        try {
            bitmap = owner.decodeUri(resolver, uri, null);
        } catch (IOException e) {
            Log.e("ResizableImageView", e.toString());
        } catch (OutOfMemoryError ooM) {
            Log.e("ResizableImageView", ooM.toString());
            System.gc();
            // retry at half resolution
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 halves each dimension, so the retry needs about a quarter of the
            // pixel memory.
            options.inSampleSize = 2;
            try {
                bitmap = owner.decodeUri(resolver, uri, options);
            } catch (IOException e) {
                Log.e("ResizableImageView", e.toString());
            } catch (OutOfMemoryError e) {
                Log.e("ResizableImageView", e.toString());
                ToastHelper.show(owner.getContext(), "Can not read : Too large image");
            }
        }

        // Cleared on every outcome, so the LOADING text disappears at the next redraw.
        owner.loading = false;
        if (bitmap == null) {
            // The listener runs on this worker thread, not the UI thread, on both the failure and
            // success paths.
            if (listener != null) {
                listener.onBitmapLoaded(owner, null);
            }
        } else {
            if (owner.bitmap != null) {
                // Frees the replaced bitmap's pixels; anything still holding that bitmap must not
                // draw it afterwards.
                owner.bitmap.recycle();
                owner.bitmap = null;
            }
            owner.bitmap = bitmap;
            if (centerAfterLoad) {
                owner.centerImage();
            }
            // Uses postInvalidate because invalidate may only be called from the UI thread.
            owner.postInvalidate();
            if (listener != null) {
                listener.onBitmapLoaded(owner, owner.bitmap);
            }
        }
    }
}
