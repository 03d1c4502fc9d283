/*
 * LRU cache that weighs each bitmap by its size in kilobytes, so its maximum is a total kilobyte
 * budget and not a count of entries.
 */
package com.miteto.meteor.colorpicker;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {
    final BitmapCache owner;
    
    BitmapLruCache(final BitmapCache owner,final int maxmemory) {
        super(maxmemory);
        this.owner = owner;
    }
    
    protected int bitmapSizeKb(final String key,final Bitmap bitmap) {
        // Integer division drops the remainder, so a bitmap under 1024 bytes weighs 0.
        return bitmap.getByteCount() / 1024;
    }
    
    @Override
    protected int sizeOf(final String key, final Bitmap bitmap) {
        return bitmapSizeKb(key,bitmap);
    }
}
