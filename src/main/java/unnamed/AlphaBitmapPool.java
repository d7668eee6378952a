/*
 * Pools ALPHA_8 bitmaps by size and reports every allocation, reuse, release and eviction to the
 * stats tracker. release adds a bitmap to the storage unless its size exceeds sizeLimit, and
 * currentSize sums the sizes of the pooled bitmaps. get removes a matching bitmap and subtracts
 * its size, or else allocates a new one. Before each lookup, get trims the pool down to maxSize if
 * currentSize has gone above it.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.VisibleForTesting;

import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.STRICT)
public class AlphaBitmapPool implements BitmapPool {

    public final int maxSize;

    public int sizeLimit;

    public int currentSize;

    public final PoolStatsTracker tracker;

    public final PoolStorage<Bitmap> bitmaps;

    {
        bitmaps = new BitmapStorage();
    }

    public AlphaBitmapPool(int sizeBounds, int sizeLimit, PoolStatsTracker tracker,
                           @Nullable ImageListener imageListener) {
        this.maxSize = sizeBounds;
        this.sizeLimit = sizeLimit;
        this.tracker = tracker;

        if (imageListener != null) {
            imageListener.onPoolCreated(this);
        }
    }

    @VisibleForTesting
    public final Bitmap createFallbackBitmap(int desiredWidth) {
        tracker.onAlloc(desiredWidth);
        // Width is 1 and height is the requested size, so get(4096) with no pooled match yields a
        // 1x4096 bitmap of one-byte alpha pixels.
        return Bitmap.createBitmap(1, desiredWidth, Bitmap.Config.ALPHA_8);
    }

    @Override
    public synchronized Bitmap get(int size) {
        if (this.currentSize > this.maxSize) {
            trimToSize(this.maxSize);
        }

        Bitmap result = bitmaps.get(size);
        if (result != null) {
            final int bitmapSize = bitmaps.getSize(result);
            this.currentSize -= bitmapSize;
            tracker.onReuse(bitmapSize);
            return result;
        }

        return createFallbackBitmap(size);
    }

    @Override
    public void release(Bitmap value) {
        int size = bitmaps.getSize(value);
        if (size > this.sizeLimit) {
            return;
        }

        tracker.onRelease(size);
        bitmaps.put(value);

        synchronized (this) {
            this.currentSize += size;
        }
    }

    public final synchronized void trimToSize(int size) {
        // Stops early when pop returns null, so an empty storage ends the loop even if currentSize
        // is still above the target.
        while (this.currentSize > size) {
            final Bitmap result = bitmaps.pop();
            if (result == null) {
                break;
            }

            final int bitmapSize = bitmaps.getSize(result);
            this.currentSize -= bitmapSize;
            tracker.onFree(bitmapSize);
        }
    }

}
