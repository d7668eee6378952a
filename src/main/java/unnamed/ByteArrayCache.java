/*
 * Hands out pooled byte arrays as closeable references that send each array back to the same pool
 * when released. The constructor checks the growth factor, builds a ByteArrayPool with the no-op
 * trimmable as its tracker, and creates one shared releaser. get pairs pool.get(size) with that
 * releaser through CloseableReference.F, and release, reached directly or through the releaser,
 * returns the array to pool.
 */
package unnamed;

import androidx.annotation.VisibleForTesting;

import com.facebook.common.references.CloseableReference;
import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.concurrent.ThreadSafe;

@Nullsafe(Nullsafe.Mode.LOCAL)
@ThreadSafe
public class ByteArrayCache {

    @VisibleForTesting
    public final ByteArrayPool pool;
    public final Releasable<byte[]> releaser;

    public ByteArrayCache(ImageListener imageListener, PoolParams poolParams) {
        Preconditions.checkArgument(poolParams.growthFactor > 0);

        this.pool = new ByteArrayPool(imageListener, poolParams, NoOpMemoryTrimmable.getInstance());
        this.releaser =
                new Releasable<byte[]>() {
                    @Override
                    public void release(byte[] obj) {
                        // The qualified this is required: inside the anonymous Releasable, a bare
                        // release(obj) would bind to this same method and recurse forever.
                        ByteArrayCache.this.release(obj);
                    }
                };
    }

    public CloseableReference<byte[]> get(int size) {
        return CloseableReference.F((byte[]) this.pool.get(size), this.releaser);
    }

    public void release(byte[] value) {
        this.pool.release(value);
    }

    @VisibleForTesting
    public static class ByteArrayPool extends com.facebook.imagepipeline.memory.a {
        public ByteArrayPool(ImageListener imageListener, PoolParams poolParams, PoolTracker statsTracker) {
            super(imageListener, poolParams, statsTracker);
        }

        @Override
        public PoolBucket<byte[]> x(int bucketSize) {
            return new BoundedBucket<>(p(bucketSize), c.g, 0);
        }
    }
}
