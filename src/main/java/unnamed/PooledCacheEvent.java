/*
 * Holds one cache event (key, resource id, size, times, error and eviction reason) and reuses
 * instances through a small static free list. Callers take an instance from obtain, fill it with
 * the chained setters, and hand it back with recycle. recycle clears the event fields through
 * reset before the instance becomes the new pool head. Pool access is serialized on poolLock, and
 * the pool holds at most five instances; any further recycled instance is left for garbage
 * collection.
 */
package unnamed;

import com.facebook.cache.common.CacheEventListener;
import com.facebook.infer.annotation.Nullsafe;
import com.facebook.infer.annotation.ReturnsOwnership;

import java.io.IOException;

import javax.annotation.Nullable;

@Nullsafe( Nullsafe.Mode.STRICT )
public class PooledCacheEvent implements com.facebook.cache.common.a {

    @Nullable
    public static PooledCacheEvent poolHead;
    /**
     * Number of instances currently in the free list, kept in step with poolHead under poolLock.
     */
    public static int poolSize;
    private static final int MAX_POOL_SIZE = 5;
    public static final Object poolLock = new Object();

    @Nullable
    public bj cacheKey;
    @Nullable
    public String resourceId;
    public long itemSize;
    public long lastAccessTime;
    public long creationTime;
    @Nullable
    public IOException exception;
    @Nullable
    public CacheEventListener.EvictionReason evictionReason;

    @Nullable
    public PooledCacheEvent nextInPool;

    @ReturnsOwnership
    public static PooledCacheEvent obtain() {
        // Pops the head of the free list; when the list is empty it falls through and allocates a
        // new instance outside the lock.
        synchronized( poolLock ) {
            if( poolHead != null ) {
                PooledCacheEvent result = poolHead;
                poolHead = result.nextInPool;
                // Detaches the popped instance so it holds no reference into the rest of the pool.
                result.nextInPool = null;
                poolSize--;
                return result;
            }
        }
        return new PooledCacheEvent();
    }

    public void recycle() {
        synchronized( poolLock ) {
            // With five instances already pooled the call does nothing, and this instance is not
            // reused.
            if( poolSize < MAX_POOL_SIZE ) {
                reset();
                poolSize++;
                if( poolHead != null ) {
                    nextInPool = poolHead;
                }
                poolHead = this;
            }
        }
    }

    public final void reset() {
        cacheKey = null;
        resourceId = null;
        itemSize = 0;
        lastAccessTime = 0;
        creationTime = 0;
        exception = null;
        evictionReason = null;
    }

    public PooledCacheEvent setCacheKey( bj key ) {
        cacheKey = key;
        return this;
    }

    public PooledCacheEvent setLastAccessTime( long duration ) {
        lastAccessTime = duration;
        return this;
    }

    public PooledCacheEvent setCreationTime( long time ) {
        creationTime = time;
        return this;
    }

    public PooledCacheEvent setEvictionReason( CacheEventListener.EvictionReason r ) {
        evictionReason = r;
        return this;
    }

    public PooledCacheEvent setException( IOException e ) {
        exception = e;
        return this;
    }

    public PooledCacheEvent setItemSize( long size ) {
        itemSize = size;
        return this;
    }

    public PooledCacheEvent setResourceId( String id ) {
        resourceId = id;
        return this;
    }
}
