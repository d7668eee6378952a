/*
 * Supplies a hit slop rectangle, which may be null.
 */
package unnamed;

import android.graphics.Rect;

import androidx.annotation.Nullable;

public interface HitSlopRectProvider {
  @Nullable
  Rect getHitSlopRect();
}
