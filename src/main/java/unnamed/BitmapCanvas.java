/*
 * Adds nothing to Canvas; Android's Canvas rejects an immutable bitmap, so callers must pass a
 * mutable one.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

/**
 * 以Bitmap作为绘制目标的画布
 */
public class BitmapCanvas extends Canvas {

    public BitmapCanvas(@NonNull Bitmap bitmap) {
        super(bitmap);
    }
}
