/*
 * Loads the fabricjni native library, skipping later calls once a load has completed, and brackets
 * the load with a trace section and start and end markers.
 */
package unnamed;

import com.facebook.react.bridge.ReactMarker;
import com.facebook.react.bridge.ReactMarkerConstants;
import com.facebook.soloader.SoLoader;
import com.facebook.systrace.Systrace;

public class FabricSoLoader {
  public static volatile boolean loaded = false;

  public static void loadLibrary() {
    if (loaded) {
      return;
    }

    Systrace.beginSection(0L, "FabricSoLoader.staticInit::load:fabricjni");
    ReactMarker.logMarker(ReactMarkerConstants.LOAD_REACT_NATIVE_SO_FILE_START);
    SoLoader.loadLibrary("fabricjni");
    ReactMarker.logMarker(ReactMarkerConstants.LOAD_REACT_NATIVE_SO_FILE_END);
    Systrace.endSection(0L);

    // Set only after the load returns, so a throwing load leaves it false and a later call
    // retries.
    loaded = true;
  }
}
