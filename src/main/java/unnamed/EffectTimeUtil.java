package unnamed;

import androidx.media3.common.Effect;

/** Returns the time as seen by a given effect. */
public final class EffectTimeUtil {

  /**
   * Every effect sees the input presentation time unchanged, in microseconds.
   */
  public static long applyTime(Effect effect, long presentationTimeUs) {
    return presentationTimeUs;
  }
}
