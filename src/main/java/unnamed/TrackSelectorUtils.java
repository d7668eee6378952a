package unnamed;

import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.trackselection.TrackSelector;

/** Static utility methods for track selector interaction. */
public final class TrackSelectorUtils {

  /**
   * Intentionally does nothing.
   *
   * @param listener The {@link TrackSelector.InvalidationListener}.
   * @param renderer The {@link Renderer}.
   */
  public static void invalidateRenderer(
      TrackSelector.InvalidationListener listener,  Renderer renderer) {
  }
}
