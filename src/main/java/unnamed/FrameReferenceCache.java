/*
 * Keeps per-frame image references for one image in a shared reference cache, keyed by the image's
 * key plus a frame index. cacheFrame stores frames with releaseListener. When the cache reports a
 * key as evicted, the key is added to reusableKeys, and a later non-eviction report takes it out
 * again. getReusableReference drains that set oldest first and asks the cache to hand back a
 * reference for each key until one succeeds. The set is read and changed only inside methods
 * synchronized on this object.
 */
package unnamed;

import android.net.Uri;

import androidx.annotation.VisibleForTesting;

import com.facebook.common.references.CloseableReference;

import java.util.Iterator;
import java.util.LinkedHashSet;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

/**
 * 帧引用缓存管理类
 */
public class FrameReferenceCache {
    public final ImageCacheKey key;
    public final ReferenceMemoryCache<ImageCacheKey, CachedImage> cache;
    @GuardedBy("this")
    public final LinkedHashSet<ImageCacheKey> reusableKeys;
    /**
     * Passed in with every cached frame, it routes the cache's eviction callbacks to onKeyReleased
     * on this instance.
     */
    public final ReferenceMemoryCache.EvictionListener<ImageCacheKey> releaseListener;

    public FrameReferenceCache(ImageCacheKey key, ReferenceMemoryCache<ImageCacheKey, CachedImage> cache) {
        this.key = key;
        this.cache = cache;
        this.reusableKeys = new LinkedHashSet<>();
        this.releaseListener = new ReferenceMemoryCache.EvictionListener<ImageCacheKey>() {
            @Override
            public void onEviction(ImageCacheKey key, boolean isEvicted) {
                FrameReferenceCache.this.onKeyReleased(key, isEvicted);
            }
        };
    }

    @Nullable
    public CloseableReference<CachedImage> getReusableReference() {
        ImageCacheKey reuseKey;
        // Each key is popped before reuse is tried, so a key the cache cannot reuse (null) is
        // dropped and the next one is tried; the loop stops at the first reference or when the set
        // is empty.
        while (true) {
            reuseKey = popReusableKey();
            if (reuseKey == null) {
                return null;
            }
            CloseableReference<CachedImage> ref = this.cache.reuse(reuseKey);
            if (ref != null) {
                return ref;
            }
        }
    }

    public synchronized void onKeyReleased(ImageCacheKey cacheKey, boolean evicted) {
        if (evicted) {
            this.reusableKeys.add(cacheKey);
        } else {
            this.reusableKeys.remove(cacheKey);
        }
    }

    /**
     * LinkedHashSet iterates in insertion order, so this removes the key released earliest; an
     * empty set gives null.
     */
    @Nullable
    public final synchronized ImageCacheKey popReusableKey() {
        ImageCacheKey key;
        Iterator<ImageCacheKey> iter = this.reusableKeys.iterator();
        key = null;
        if (iter.hasNext()) {
            key = iter.next();
            iter.remove();
        }
        return key;
    }

    @Nullable
    public CloseableReference<CachedImage> cacheFrame(int frameIndex, CloseableReference<CachedImage> closeableRef) {
        return this.cache.cache(frameKey(frameIndex), closeableRef, this.releaseListener);
    }

    public boolean containsFrame(int frameIndex) {
        return this.cache.contains(frameKey(frameIndex));
    }

    @Nullable
    public CloseableReference<CachedImage> getCachedFrame(int frameIndex) {
        return this.cache.get(frameKey(frameIndex));
    }

    /**
     * A new key is built on each call, and lookups still match because FrameCacheKey compares by
     * value.
     */
    public final FrameCacheKey frameKey(int frameIndex) {
        return new FrameCacheKey(this.key, frameIndex);
    }

    @VisibleForTesting
    public static class FrameCacheKey implements ImageCacheKey {
        public final ImageCacheKey imageCacheKey;
        public final int frameIndex;

        public FrameCacheKey(ImageCacheKey imageCacheKey, int frameIndex) {
            this.imageCacheKey = imageCacheKey;
            this.frameIndex = frameIndex;
        }

        @Override
        public boolean isDebugKey() {
            return false;
        }

        @Override
        @Nullable
        public String getUriString() {
            return null;
        }

        @Override
        public boolean containsUri(Uri uri) {
            return this.imageCacheKey.containsUri(uri);
        }

        /**
         * Keys are equal only when both the frame index and the parent image key match, so frame 3
         * of two different images never collide.
         */
        @Override // java.lang.Object
        public boolean equals(@Nullable Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof FrameCacheKey) {
                FrameCacheKey frameCacheKey = (FrameCacheKey) obj;
                if (this.frameIndex != frameCacheKey.frameIndex || !this.imageCacheKey.equals(frameCacheKey.imageCacheKey)) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override // java.lang.Object
        public int hashCode() {
            // Example: parent hash 7 and frame index 3 give 7 * 1013 + 3 = 7094; int overflow
            // simply wraps.
            return (this.imageCacheKey.hashCode() * 1013) + this.frameIndex;
        }

        @Override // java.lang.Object
        public String toString() {
            return ObjectHelper.toStringHelper(this).add("imageCacheKey", this.imageCacheKey).add("frameIndex", this.frameIndex).toString();
        }
    }
}
