/*
 * Keeps the cache within maxSize by evicting the least recently touched spans, and mirrors each
 * span key into VideoCacheRecorder. The cache reports spans through the callbacks, which keep
 * spans and currentSize in step. evictToFit removes spans through the cache, whose removal
 * callback updates both.
 */
package com.jallevio.client.framework.cache.video;

import androidx.media3.common.C;
import androidx.media3.common.util.UnstableApi;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.CacheEvictor;
import androidx.media3.datasource.cache.CacheSpan;

import java.util.TreeSet;


@UnstableApi
public class VideoCacheEvictor implements CacheEvictor {

    public final long maxSize;
    public final TreeSet<CacheSpan> spans;
    public long currentSize;

    public static int compareByLastTouch(CacheSpan cacheSpan0, CacheSpan cacheSpan1) {
        long lastTouchTimestampDelta = cacheSpan0.lastTouchTimestamp - cacheSpan1.lastTouchTimestamp;
        // Equal timestamps fall back to CacheSpan's own order, because the TreeSet treats a zero
        // compare as a duplicate and would otherwise drop a second span touched at the same
        // moment.
        if (lastTouchTimestampDelta == 0) {
            return cacheSpan0.compareTo(cacheSpan1);
        }
        return cacheSpan0.lastTouchTimestamp < cacheSpan1.lastTouchTimestamp ? -1 : 1;
    }

    public VideoCacheEvictor(long maxSize) {
        this.maxSize = maxSize;
        this.spans = new TreeSet<>(VideoCacheEvictor::compareByLastTouch);
    }

    @Override
    public void onCacheInitialized() {
        // Do nothing.
    }

    @Override
    public void onStartFile(Cache cache, String key, long position, long length) {
        // An unknown length skips eviction up front; the space is reclaimed in onSpanAdded
        // instead.
        if (length != C.LENGTH_UNSET) {
            evictToFit(cache, length);
        }
    }

    @Override
    public void onSpanAdded(Cache cache, CacheSpan span) {
        VideoCacheRecorder.getInstance().addUrl(span.key);
        spans.add(span);
        currentSize += span.length;
        evictToFit(cache, 0);
    }

    @Override
    public void onSpanRemoved(Cache cache, CacheSpan span) {
        VideoCacheRecorder.getInstance().removeUrl(span.key);
        spans.remove(span);
        currentSize -= span.length;
    }

    @Override
    public void onSpanTouched(Cache cache, CacheSpan oldSpan, CacheSpan newSpan) {
        onSpanRemoved(cache, oldSpan);
        onSpanAdded(cache, newSpan);
    }

    @Override
    public boolean requiresCacheSpanTouches() {
        // Makes the cache report reads, so the order follows actual use.
        return true;
    }

    // Removes the least recently touched spans until the required space fits.
    public final void evictToFit(Cache cache, long requiredSpace) {
        // Progress depends on removeSpan calling back onSpanRemoved, which shrinks spans and
        // currentSize. Example: with a 200 MiB limit, 195 MiB stored and 10 MiB required, spans
        // are removed until at most 190 MiB remain.
        while (currentSize + requiredSpace > maxSize && !spans.isEmpty()) {
            cache.removeSpan(spans.first());
        }
    }

}
