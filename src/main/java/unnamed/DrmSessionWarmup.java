package unnamed;

import androidx.media3.exoplayer.drm.DrmSessionManager;

/** Eagerly initializes {@link DrmSessionManager.DrmSessionReference} when this class is loaded. */
public final class DrmSessionWarmup {

  static {
    // Reading EMPTY forces DrmSessionReference class initialization; the value is discarded.
    var unused = DrmSessionManager.DrmSessionReference.EMPTY;
  }

  /** No-op trigger for running the class static initializer. */
  public static void warmUp() {}
}
