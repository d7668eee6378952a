package unnamed;

import android.graphics.Bitmap;

/**
 * Receives a loaded bitmap; null means the load failed.
 */
public interface BitmapCallback {
    void onPostResult(Bitmap bitmap);
}
