package unnamed;

import android.graphics.Bitmap;

/**
 * Callback interface for image loading. Provides both a bitmap
 * and a boolean result flag.
 */
public interface ImageLoadListener {

    /**
     * Called with a bitmap result.
     *
     * @param bitmap the bitmap result.
     */
    void onBitmap(Bitmap bitmap);

    /**
     * Called with a boolean result.
     *
     * @param success the result flag.
     */
    void onResult(boolean success);
}
