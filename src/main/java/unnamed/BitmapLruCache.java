/*
 * Keeps bitmaps in an androidx LruCache keyed by string, where maxSize is a byte budget rather
 * than an entry count, and can empty the cache on request.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.collection.LruCache;

public class BitmapLruCache {

    private LruCache<String, Bitmap> cache;

    public BitmapLruCache(int maxSize) {
        cache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Bytes per row times row count: a 300-row bitmap with 1600-byte rows costs 480000
                // toward maxSize.
                return value.getRowBytes() * value.getHeight();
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
