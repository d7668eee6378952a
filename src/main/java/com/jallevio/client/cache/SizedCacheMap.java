/*
 * Concurrent map of cache entries that keeps a running byte total of their data, which
 * InMemoryCache uses as each group's LruCache weight.
 */
package com.jallevio.client.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jallevio.client.cache.InMemoryCache.CacheEntry2;

import java.util.concurrent.ConcurrentHashMap;

public class SizedCacheMap extends ConcurrentHashMap<String, CacheEntry2> {
    private int currentSize;

    @Override
    @Nullable
    public CacheEntry2 put(@NonNull String key, @NonNull CacheEntry2 value) {
        // Replacing a key subtracts the old entry's length first: swapping 300 bytes for 500 moves
        // the total from 300 to 500.
        CacheEntry2 oldCacheEntry2 = get(key);
        if (oldCacheEntry2 != null) {
            currentSize -= oldCacheEntry2.getData().length;
        }
        currentSize += value.getData().length;
        return super.put(key, value);
    }

    public int getCurrentSize() {
        return currentSize;
    }

    public void resetSize() {
        currentSize = 0;
    }
}
