/*
 * Returns the player's current playback error, asking the player directly, or null when there is
 * none.
 */
package unnamed;

import androidx.annotation.Nullable;
import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlayer;

public final class PlayerErrorUtils {

  @Nullable
  public static PlaybackException getPlayerError(ExoPlayer player) {
    return player.getPlayerError();
  }
}
