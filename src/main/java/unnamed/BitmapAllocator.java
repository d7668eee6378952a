/*
 * Base class for bitmap allocation whose convenience getters all end in the abstract createBitmap,
 * filling in defaults on the way.
 */
package unnamed;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;

@Nullsafe(Nullsafe.Mode.STRICT)
public abstract class BitmapAllocator {
    public abstract CloseableReference<Bitmap> createBitmap(int width, int height, Bitmap.Config config);

    public CloseableReference<Bitmap> getBitmap(int width, int height) {
        // Defaults the config to ARGB_8888, then goes through getBitmapWithConfig, which adds a
        // null caller context.
        return getBitmapWithConfig(width, height, Bitmap.Config.ARGB_8888);
    }

    public CloseableReference<Bitmap> getBitmapWithConfig(int width, int height, Bitmap.Config config) {
        return getBitmapWithTag(width, height, config, null);
    }

    public CloseableReference<Bitmap> getBitmapWithTag(int width, int height, Bitmap.Config config, @Nullable Object callerContext) {
        // The caller context is dropped here; only a subclass override can make use of it.
        return createBitmap(width, height, config);
    }
}
