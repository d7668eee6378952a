/*
 * Test-visible static hook that takes an audio source callback and a flag but uses neither.
 */
package unnamed;

import androidx.annotation.VisibleForTesting;
import androidx.camera.video.internal.audio.AudioSource;

public final class AudioSourceUtils {
  // No-op.
  @VisibleForTesting
  public static void configureCallback(AudioSource.AudioSourceCallback callback, boolean doNotInline) {
  }
}
