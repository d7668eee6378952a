/*
 * Returns a future that is already complete with a null result, without using the processor,
 * quality or rotation arguments, so callers waiting on it continue at once.
 */
package unnamed;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.camera.core.processing.SurfaceProcessorInternal;

import com.google.common.util.concurrent.ListenableFuture;

public final class SurfaceProcessorFutures {
    @NonNull
    public static ListenableFuture createImmediateFuture(SurfaceProcessorInternal processor, @IntRange(from = 0, to = 100) int quality, @IntRange(from = 0, to = 359) int rotationDegrees) {
        return Futures.immediateFuture(null);
    }
}
