package unnamed;

import androidx.media3.exoplayer.source.MediaPeriod;

import java.util.Collections;
import java.util.List;

/** Static utility methods for {@link MediaPeriod}. */
public final class MediaPeriodUtils {

  /**
   * Always returns an empty list.
   *
   * @param mediaPeriod the mediaPeriod.
   * @return An empty list.
   */
  public static List getEmptyList(MediaPeriod mediaPeriod, List values) {
      // Both arguments are ignored. The returned list is immutable, so callers cannot add to it.
      return Collections.emptyList();
  }
}
