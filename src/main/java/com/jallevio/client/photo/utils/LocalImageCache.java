/*
 * Wraps an LruCache of bitmaps keyed by string, where the cache is measured in bytes rather than
 * in entries.
 */
package com.jallevio.client.photo.utils;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

public class LocalImageCache {
    public LruCache<String, Bitmap> cache;

    public LocalImageCache(int maxSize) {
        this.cache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            public int sizeOf(String key, Bitmap bitmap) {
                // Charges each bitmap its pixel buffer size, so maxSize is a byte budget; for
                // example, 400 bytes per row times 100 rows counts as 40000.
                return bitmap.getRowBytes() * bitmap.getHeight();
            }
        };
    }



    public void clearCache() {
        if (cache == null) {
            return;
        }
        cache.evictAll();
    }
}
