/*
 * Image type that also exposes its pixels as an Android Bitmap.
 */
package unnamed;

import android.graphics.Bitmap;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.STRICT)
public interface BitmapSource extends CloseableImage {
    public Bitmap getBitmap();
}
