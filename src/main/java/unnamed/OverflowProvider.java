package unnamed;

import androidx.annotation.Nullable;

/**
 * Implemented by views that report an overflow value, which may be null.
 */
public interface OverflowProvider {
    /** Returns the overflow value of this view. */
    @Nullable
    String getOverflow();
  }
