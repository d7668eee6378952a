package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Receives an image loaded without a view, or its failure.
 */
public interface ImageLoadCallback {
    void onSuccess(Drawable drawable);

    void onError();
}
