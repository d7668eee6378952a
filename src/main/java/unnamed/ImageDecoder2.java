/*
 * Declares two decode entry points, one for still images and one for animated ones, each producing
 * a CloseableImage.
 */
package unnamed;

import android.graphics.Bitmap;

import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.LOCAL)
public interface ImageDecoder2 {

  CloseableImage decode(
      ImageSource source,
      ImageDecodeOptions2 options,
      Bitmap.Config bitmapConfig);

  CloseableImage decodeAnimated(
      ImageSource source,
      ImageDecodeOptions2 options,
      Bitmap.Config bitmapConfig);
}
