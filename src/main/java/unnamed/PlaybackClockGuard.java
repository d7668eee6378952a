/*
 * Answers whether a playback clock is locked, and always answers false for any clock.
 */
package unnamed;

import androidx.media3.exoplayer.MediaClock;

public final class PlaybackClockGuard {
  public static boolean isPlaybackClockLocked(MediaClock clock) {
    return false;
  }
}
