/*
 * Wraps an Android Bitmap held through a CloseableReference, adding quality info, a rotation angle
 * and an EXIF orientation. Width and height getters use the angle and orientation to decide
 * whether to swap the bitmap's dimensions. The reference is guarded by the instance lock, while
 * the bitmap is read through a volatile field without locking. Closing or taking the reference
 * nulls both fields, so isClosed turns true and the size getters fall back to 0.
 */
package unnamed;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.imageutils.BitmapUtil;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;
import javax.annotation.concurrent.ThreadSafe;

@ThreadSafe
public class BitmapImage extends BaseImage implements BitmapImage2 {

    public static boolean enabled;

    /**
     * Non-null while the image is open; isClosed reports true exactly when this is null.
     */
    @GuardedBy("this")
    @Nullable
    public CloseableReference<Bitmap> bitmapReference;

    /**
     * Volatile so the unsynchronized getters see the null written by takeBitmapReference.
     */
    public volatile @Nullable
    Bitmap bitmap;

    public final Keyframe qualityInfo;
    /**
     * Holds the constructor's rotationAngle, not a pixel size; getWidth and getHeight test it
     * modulo 180.
     */
    public final int width;
    /**
     * Holds the constructor's exifOrientation; the values 5 and 7 make getWidth and getHeight swap
     * dimensions.
     */
    public final int height;

    public BitmapImage(
            CloseableReference<Bitmap> bitmapReference,
            Keyframe qualityInfo,
            int rotationAngle,
            int exifOrientation) {
        this.bitmapReference = Preconditions.checkNotNull(bitmapReference.u());
        this.bitmap = this.bitmapReference.z();
        this.qualityInfo = qualityInfo;
        this.width = rotationAngle;
        this.height = exifOrientation;
    }

    public BitmapImage(
            Bitmap bitmap,
            Releasable<Bitmap> bitmapReleasable,
            Keyframe qualityInfo,
            int rotationAngle,
            int exifOrientation) {
        this.bitmap = Preconditions.checkNotNull(bitmap);
        this.bitmapReference =
                CloseableReference.F(
                        this.bitmap, Preconditions.checkNotNull(bitmapReleasable));
        this.qualityInfo = qualityInfo;
        this.width = rotationAngle;
        this.height = exifOrientation;
    }

    @Override
    public synchronized boolean isClosed() {
        return bitmapReference == null;
    }

    public static int getWidthOf(@Nullable Bitmap b) {
        return b == null ? 0 : b.getWidth();
    }

    public static int getHeightOf(@Nullable Bitmap b) {
        return b == null ? 0 : b.getHeight();
    }

    @Override
    public int getWidth() {
        // rotation not a multiple of 180, or EXIF orientation 5 or 7, swaps width and height
        boolean swapDimensions = ((width % 180 != 0) || (height == 5)
                || (height == 7));
        // Example: rotation 90 gives 90 % 180 = 90, so the bitmap's height is returned; rotation
        // 180 with orientation 1 returns the bitmap's width.
        return swapDimensions ? getHeightOf(bitmap) : getWidthOf(bitmap);
    }

    @Override
    public int getHeight() {
        boolean swapDimensions = ((width % 180 != 0) || (height == 5)
                || (height == 7));
        return swapDimensions ? getWidthOf(bitmap) : getHeightOf(bitmap);
    }

    @Override
    public int getSizeInBytes() {
        return BitmapUtil.g(bitmap);
    }

    @Override
    public void close() {
        // The reference is taken under the lock but closed outside it; a second close finds null
        // and does nothing.
        CloseableReference<Bitmap> oldBitmapReference = takeBitmapReference();
        if (oldBitmapReference != null) {
            oldBitmapReference.close();
        }
    }
    public static boolean isEnabled() {
        return enabled;
    }

    // release the reference without closing it
    public final synchronized CloseableReference<Bitmap> takeBitmapReference() {
        // The caller now owns the returned reference and must close it; a later call returns null.
        CloseableReference<Bitmap> oldBitmapReference = bitmapReference;
        this.bitmapReference = null;
        this.bitmap = null;
        return oldBitmapReference;
    }

    @Override
    public Keyframe getQualityInfo() {
        return qualityInfo;
    }

    @Override
    public int getWidth2() {
        return height;
    }

    @Override
    public int getHeight2() {
        return width;
    }

    @Override
    public synchronized @Nullable
    CloseableReference<Bitmap> getBitmapReference() {
        return CloseableReference.v(bitmapReference);
    }

    @Override
    public Bitmap getBitmap() {
        return bitmap;
    }
}
