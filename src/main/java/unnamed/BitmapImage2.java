package unnamed;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.infer.annotation.Nullsafe;

/** An image backed by a Bitmap. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public interface BitmapImage2 extends BitmapSource {
  /**
   * Returns a closeable reference, and the Bitmap stays valid while it is open.
   */
  CloseableReference<Bitmap> getBitmapReference();

  /** Gets the Bitmap's width in pixels. */
  int getWidth2();

  /** Gets the Bitmap's height in pixels. */
  int getHeight2();
}
