/*
 * Holds one shared bitmap cache keyed by string; getInstance builds it on first call and then
 * returns the same object, and get and put pass straight to an LRU cache whose limit is in
 * kilobytes.
 */
package com.miteto.meteor.colorpicker;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 *Bitmapを管理するクラス
 */
public class BitmapCache {
    private static BitmapCache instance = null;
    private LruCache<String, Bitmap> cache = null;
    
    public BitmapCache() {
        //メモリの4割使用する。
        final int maxmemory=(int)(Runtime.getRuntime().maxMemory() / 1024);
        // Kept in kilobytes to match sizeOf: a 65536 KB heap gives 65536*40/100 = 26214 KB.
        final int bitmapMemory=maxmemory*40/100;
        
        cache = new BitmapLruCache(this,bitmapMemory);
    }
    
    public static BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }
    
    public Bitmap get(final String key) {
        return cache.get(key);
    }
    
    public Bitmap put(final String key, final Bitmap value) {
        // Returns the bitmap that was stored under key before, or null if there was none.
        return cache.put(key, value);
    }
    
}
