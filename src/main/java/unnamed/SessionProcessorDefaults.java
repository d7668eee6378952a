/*
 * Static fallbacks for three SessionProcessor operations, each ignoring every argument: no camera
 * info pair, -1 instead of a capture sequence id, and an empty set of restricted operations.
 */
package unnamed;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.RestrictedCameraControl;
import androidx.camera.core.impl.SessionProcessor;

import java.util.Collections;
import java.util.Set;

public final class SessionProcessorDefaults {

    @Nullable
    public static Pair getCameraInfoPair(SessionProcessor processor) {
        return null;
    }

    public static int startCaptureSequence(SessionProcessor processor, @NonNull Config config,
                                           @NonNull SessionProcessor.CaptureCallback callback) {
        // The callback is never invoked; -1 is the only result.
        return -1;
    }

    @NonNull
    @RestrictedCameraControl.CameraOperation
    public static Set getRestrictedOperations(SessionProcessor processor) {
        return Collections.emptySet();
    }
}
