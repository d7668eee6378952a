/*
 * Holds the bitmap references of one animated image with its source info, width, extra data and
 * source tag. A holder built from the source alone keeps width 0 and all references null. A holder
 * built from a CloseableBitmapBuilder copies every field from the builder. closeBitmaps releases
 * both the single reference and the list, then clears them.
 */
package unnamed;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.infer.annotation.Nullsafe;

import java.util.List;

import javax.annotation.Nullable;

/** A holder object for holding all bitmaps of an animated image. */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class CloseableBitmapHolder {

  public final AnimatedImageInfo bitmapSource;

  @Nullable public CloseableReference<Bitmap> bitmapRef;

  @Nullable public List<CloseableReference<Bitmap>> bitmapRefs;

  public final int width;

  @Nullable public ImageExtra extra;

  @Nullable public String sourceTag;

  public CloseableBitmapHolder(AnimatedImageInfo bitmapSource) {
    super();
    this.bitmapSource = Checks.checkNotNull(bitmapSource);
    // Width is final, so a holder created this way reports 0 for its whole life.
    this.width = 0;
  }

  public CloseableBitmapHolder(CloseableBitmapBuilder builder) {
    super();
    this.bitmapSource = Checks.checkNotNull(builder.getSource());
    this.width = builder.getWidth();
    this.bitmapRef = builder.getBitmapRef();
    this.bitmapRefs = builder.getBitmapRefs();
    this.extra = builder.getExtra();
    this.sourceTag = builder.getSourceTag();
  }

  /** Create a CloseableBitmapHolder with bitmapSource. */
  public static CloseableBitmapHolder create(AnimatedImageInfo bitmapSource) {
    return new CloseableBitmapHolder(bitmapSource);
  }

  /** Create a Builder for CloseableBitmapHolder. */
  public static CloseableBitmapBuilder builder(AnimatedImageInfo bitmapSource) {
    return new CloseableBitmapBuilder(bitmapSource);
  }

  /** Gets bitmapSource. */
  public AnimatedImageInfo getSource() {
    return this.bitmapSource;
  }

  @Nullable
  public ImageExtra getExtra() {
    return this.extra;
  }

  @Nullable
  public String getSourceTag() {
    return sourceTag;
  }

  /** Close all bitmaps. */
  public synchronized void closeBitmaps() {
    // Synchronized so that concurrent closes cannot release the same references twice; nulling
    // each field after closing means a later call only passes nulls to closeSafely.
    CloseableReference.closeSafely(this.bitmapRef);
    this.bitmapRef = null;
    CloseableReference.closeSafely(this.bitmapRefs);
    this.bitmapRefs = null;
  }
}
