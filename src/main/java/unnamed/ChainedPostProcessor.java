/*
 * Runs a list of bs2 processors as one, feeding each processor the bitmap the previous one
 * produced. getName joins the member names, and c() wraps every member's c() result in one t92.
 */
package unnamed;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;

import java.util.LinkedList;
import java.util.List;

public class ChainedPostProcessor implements bs2 {
  public final List<bs2> processors;

  public ChainedPostProcessor(List<bs2> processors) {
    this.processors = new LinkedList<>(processors);
  }

  /**
   * Zero processors give null and one processor is returned unwrapped, so a chain object exists
   * only for two or more.
   */
  public static bs2 createChain(List<bs2> processors) {
    int count = processors.size();
    if (count == 0) return null;
    if (count == 1) return processors.get(0);
    return new ChainedPostProcessor(processors);
  }

  @Override
  public CloseableReference<Bitmap> b(Bitmap sourceBitmap, BitmapAllocator bitmapAllocator) {
    // Each processor gets the previous one's output. Older references are closed as they are
    // replaced, and the finally block closes both locals, so the caller owns only the returned
    // clone.
    CloseableReference<Bitmap> bitmapRef = null;
    CloseableReference<Bitmap> inBitmap = null;
    try {
      for (bs2 processor : processors) {
        CloseableReference.closeSafely(bitmapRef);
        bitmapRef = processor.b((inBitmap != null) ? inBitmap.get() : sourceBitmap, bitmapAllocator);
        CloseableReference.closeSafely(inBitmap);
        inBitmap = bitmapRef.clone();
      }
      return bitmapRef.clone();
    } finally {
      CloseableReference.closeSafely(bitmapRef);
      CloseableReference.closeSafely(inBitmap);
    }
  }

  @Override
  public String getName() {
    StringBuilder sb = new StringBuilder();
    for (bs2 processor : processors) {
      if (sb.length() > 0) {
        sb.append(",");
      }
      sb.append(processor.getName());
    }
    sb.insert(0, "MultiPostProcessor (");
    sb.append(")");
    return sb.toString();
  }

  @Override
  public bj c() {
    LinkedList<bj> keys = new LinkedList<bj>();
    for (bs2 processor : processors) {
      // push adds to the front, so the keys list ends up in reverse processor order.
      keys.push(processor.c());
    }
    return new t92(keys);
  }
}
