/*
 * Base for rows that ListItemAdapter shows. A subclass supplies a layout id and may override
 * loadBitmap. loadImage fills an ImageView from BitmapCache or loads the image on a new thread and
 * posts it back through handler. The ImageView's tag holds the key the view should show, which
 * lets stale loads be dropped when a view is reused.
 */
package com.miteto.meteor.ui.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miteto.meteor.colorpicker.BitmapCache;

public abstract class ListItem {
    private boolean enabled = true;

    /**
     * Must be set with setHandler before loadImage misses the cache, because ImageLoadRunnable
     * posts through it.
     */
    Handler handler;

    abstract protected int getLayoutId();

    public View createView(LayoutInflater inflater, Context context, View convertView, ViewGroup parent) {
        // Reuses a recycled view when one is given; otherwise inflates without attaching to
        // parent, leaving the list to add the row.
        return convertView == null
                ? inflater.inflate(getLayoutId(), parent, false)
                : convertView;
    }

    protected void setHandler(Handler handler) {
        this.handler = handler;
    }

    protected Bitmap loadBitmap(final String key) {
        // Called on the loader thread; this default gives null, so the view stays blank.
        return null;
    }

    protected void loadImage(final ImageView imageView, final String key) {
        final Object o = imageView.getTag();
        // The view already shows or is loading this key, so no duplicate load starts when a row is
        // bound again.
        if (o != null && o.equals(key)) {
            return;
        }

        // Tagged before the cache lookup, so a load still running for the view's previous key is
        // dropped when it finishes.
        imageView.setTag(key);
        Bitmap bm = BitmapCache.getInstance().get(key);
        if (bm != null) {
            imageView.setImageBitmap(bm);
        } else {
            // Cleared so a reused view does not show the previous row's image while loading; each
            // miss starts its own thread.
            imageView.setImageBitmap(null);
            new Thread(new ImageLoadRunnable(this, key, imageView)).start();
        }
    }

    public long getItemId() {
        return 0;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
