// The AR plug-in's capture scaling: written from its caller in AREngine.ImageSaverRunnable.
package com.huawei.arengineplugin;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapScaler {
    /**
     * Returns a new bitmap of width x height, or null for an empty size. glReadPixels fills the
     * source from the bottom row of the surface up, so the copy is also turned upright.
     */
    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postScale((float) width / bitmap.getWidth(), -(float) height / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
                true);
    }
}
