/*
 * Copies a source bitmap into a newly allocated bitmap of the same size and format, then passes it
 * to the onProcessed hook for subclasses to change. copyInto uses the native copyBitmap method of
 * Bitmaps, found by reflection and cached in a static field, when SwitchFlag is enabled and both
 * configs match. Otherwise it draws the source onto a Canvas.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.nativecode.Bitmaps;
import com.facebook.infer.annotation.Nullsafe;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.annotation.Nullable;

/** Postprocessor which copies the source bitmap. */
@Nullsafe(Nullsafe.Mode.STRICT)
public abstract class CopyingPostprocessor implements Postprocessor {
  public static final Bitmap.Config DEFAULT_CONFIG = Bitmap.Config.ARGB_8888;

  /**
   * Looked up on the first fast-path copy and reused afterwards.
   */
  public static Method copyBitmapMethod = null;

  /**
   * Copies source bitmap into destination bitmap. This method assumes that source and destination
   * have the same dimensionality and the same bitmap format.
   */
  public static void copyInto(Bitmap destination, Bitmap source) {
    if (SwitchFlag.getEnabled()
        && destination.getConfig() == source.getConfig() // Currently we require same bitmap format
    ) {
      try {
        if (copyBitmapMethod == null) {
          copyBitmapMethod =
              Bitmaps.class.getDeclaredMethod("copyBitmap", Bitmap.class, Bitmap.class);
        }
        copyBitmapMethod.invoke(null, destination, source);
        return;
      } catch (IllegalAccessException e) {
        // Any reflection failure is rethrown unchecked rather than falling back to the Canvas
        // draw.
        throw new RuntimeException("Wrong Native code setup, reflection failed.", e);
      } catch (NoSuchMethodException e) {
        throw new RuntimeException("Wrong Native code setup, reflection failed.", e);
      } catch (InvocationTargetException e) {
        throw new RuntimeException("Wrong Native code setup, reflection failed.", e);
      }
    }
    // Drawn at the origin with no Paint, so a destination of the same size receives the whole
    // source one to one.
    final Canvas canvas = new Canvas(destination);
    canvas.drawBitmap(source, 0, 0, null);
  }

  @Override
  public CloseableReference<Bitmap> process(
      Bitmap sourceBitmap,
      BitmapAllocator bitmapFactory) {
    Bitmap.Config sourceBitmapConfig = sourceBitmap.getConfig();
    // A source whose getConfig() returns null gets DEFAULT_CONFIG, ARGB_8888, for the destination.
    CloseableReference<Bitmap> destBitmapRef = bitmapFactory.createBitmap(
        sourceBitmap.getWidth(),
        sourceBitmap.getHeight(),
        (sourceBitmapConfig != null) ? sourceBitmapConfig : DEFAULT_CONFIG);

    try {
      processInPlace(destBitmapRef.get(), sourceBitmap);
      // return a clone, the original reference is closed in finally
      return destBitmapRef.clone();
    } finally {
      // The caller owns the clone; the allocator's reference is closed here whether processing
      // succeeds or throws.
      CloseableReference.closeSafely(destBitmapRef);
    }
  }

  /**
   * The copy always runs before the hook, so onProcessed sees a full copy of the source.
   */
  public void processInPlace(Bitmap destBitmap, Bitmap sourceBitmap) {
    copyInto(destBitmap, sourceBitmap);
    onProcessed(destBitmap);
  }

  @Override
  @Nullable
  public CacheKey getPostprocessorCacheKey() {
    return null;
  }

  @Override
  public String getName() {
    return "Unknown postprocessor";
  }

  public void onProcessed(Bitmap bitmap) {
    // optional method to be overridden
  }
}
