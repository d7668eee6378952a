/*
 * Pool of mutable RGB_565 bitmaps keyed by byte size, built on the BasePool base class, which does
 * the bucketing and reuse. Each value is allocated as a one-pixel-wide bitmap tall enough to hold
 * the requested bytes. Values are recycled when freed and cleared to zero when taken from the
 * pool.
 */
package unnamed;

import android.annotation.TargetApi;
import android.graphics.Bitmap;

import com.facebook.imagepipeline.memory.BasePool;
import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;
import javax.annotation.concurrent.ThreadSafe;

@TargetApi(21)
@Nullsafe(Nullsafe.Mode.STRICT)
@ThreadSafe
public class BitmapPool2 extends BasePool<Bitmap> implements BitmapPoolApi {

    public BitmapPool2(
            DataCallback memoryTrimmableRegistry,
            PoolSizeParams poolParams,
            PoolStatsRecorder poolStatsTracker,
            boolean debugUseHooks) {
        super(memoryTrimmableRegistry, poolParams, poolStatsTracker, debugUseHooks);
        s();
    }

    @Override
    public Bitmap alloc(int sizeInBytes) {
        // RGB_565 uses 2 bytes per pixel, so a request for 1001 bytes gives a 1x501 bitmap of 1002
        // bytes.
        return Bitmap.createBitmap(1, (int) Math.ceil(((double) sizeInBytes) / 2d), Bitmap.Config.RGB_565);
    }

    @Override
    public void free(Bitmap value) {
        NullChecks.checkNotNull(value);
        value.recycle();
    }

    @Override
    public int getBucketedSizeForValue(Bitmap value) {
        NullChecks.checkNotNull(value);
        // The bucket key is the real allocation size, which can exceed the requested size, as in
        // the 1001 to 1002 byte case.
        return value.getAllocationByteCount();
    }

    @Nullable
    @Override
    public Bitmap getValue(PoolBucket<Bitmap> key) {
        Bitmap value = super.getValue(key);
        // Clear bitmaps taken from the pool before handing them out
        if (value != null) {
            value.eraseColor(0);
        }
        return value;
    }

    @Override
    public boolean isReusable(Bitmap value) {
        NullChecks.checkNotNull(value);
        // Recycled or immutable bitmaps are never handed out again.
        return !value.isRecycled() && value.isMutable();
    }

    @Override
    public int n(int size) {
        return size;
    }

    @Override
    public int p(int size) {
        return size;
    }
}
