/*
 * Accepts the in-memory LruCache, or the disk entry map with its maximum and current size; both
 * method bodies are empty, so calls have no effect.
 */
package com.jallevio.client.cache;

import android.util.LruCache;

import com.jallevio.client.cache.disk.DiskLruCacheManager;

import java.util.LinkedHashMap;

public class VisualHelper {
    public static void visualizeCache(LruCache<String, SizedCacheMap> cacheMap) {
    }

    public static void visualizeEntries(LinkedHashMap<String, DiskLruCacheManager.Entry> diskCacheMap,
                                        long maxSize, long size) {
    }
}
