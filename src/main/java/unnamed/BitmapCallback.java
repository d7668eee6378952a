package unnamed;

import android.graphics.Bitmap;

/**
 * Receives a loaded bitmap. ImageLoader calls onPostResult with the bitmap, or null when the load
 * failed; pages that listen under the success/failure names get the outcome routed to those.
 */
public interface BitmapCallback {
    default void onPostResult(Bitmap bitmap) {
        if (bitmap != null) {
            onLoadSuccess(bitmap);
        } else {
            onLoadFailed(null);
        }
    }

    default void onLoadSuccess(Bitmap bitmap) {
        onSuccess(bitmap);
    }

    default void onLoadFailed(Bitmap bitmap) {
        onFailed(bitmap);
    }

    default void onSuccess(Bitmap bitmap) {
    }

    default void onFailed(Bitmap bitmap) {
    }
}
