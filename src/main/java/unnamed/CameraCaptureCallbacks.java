/*
 * Offers one static notify method per RequestProcessor.Callback event, each taking the client
 * callback and that event's request, result, failure, frame or sequence data. Every body is empty,
 * so the callback is never reached and a call has no effect.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.RequestProcessor;

/**
 * No-op default handlers for {@link RequestProcessor.Callback} notifications.
 *
 */
public final class CameraCaptureCallbacks {
    /**
     * None of these methods reads clientCallback or the request, so a null callback does nothing
     * here; note the timestamp is taken as an int while the frame number is a long.
     */
    public static void notifyCaptureStarted(RequestProcessor.Callback clientCallback,
                                            @NonNull RequestProcessor.Request request, long frameNumber, int timestamp) {
    }

    public static void notifyCaptureCompleted(RequestProcessor.Callback clientCallback,
                                              @NonNull RequestProcessor.Request request, @NonNull CameraCaptureResult result) {
    }

    public static void notifyCaptureFailed(RequestProcessor.Callback clientCallback,
                                           @NonNull RequestProcessor.Request request, @NonNull CameraCaptureFailure failure) {
    }

    public static void notifyCaptureProgressed(RequestProcessor.Callback clientCallback,
                                               @NonNull RequestProcessor.Request request, @NonNull CameraCaptureResult result) {
    }

    public static void notifySequenceAborted(RequestProcessor.Callback clientCallback,
                                             int sequenceId) {
    }

    public static void notifySequenceCompleted(RequestProcessor.Callback clientCallback,
                                               int sequenceId, long frameNumber) {
    }

    public static void notifyBufferLost(RequestProcessor.Callback clientCallback,
                                        @NonNull RequestProcessor.Request request, long frameNumber, long streamId) {
    }
}
