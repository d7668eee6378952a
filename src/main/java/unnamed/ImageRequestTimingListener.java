/*
 * Records the timing and identity of an image request into a shared RequestPerfState, stamping
 * times from the injected PerfClock. Request start sets the start time plus the request, caller
 * context, ID and prefetch flag; cancel, success, failure and release set the end time and
 * overwrite the fields they receive, so the state holds the most recent callback's values.
 */
package unnamed;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.infer.annotation.Nullsafe;

@Nullsafe(Nullsafe.Mode.STRICT)
public class ImageRequestTimingListener extends BaseImageRequestListener {

  private final PerfClock clock;
  private final RequestPerfState reporter;

  public ImageRequestTimingListener(PerfClock clock, RequestPerfState reporter) {
    this.clock = clock;
    this.reporter = reporter;
  }

  @Override
  public void onRequestStart(
      ImageRequest request, Object callerContext, String requestId, boolean isPrefetch) {
    // Caller context is written only here; later callbacks leave it as set at start.
    reporter.setStartTimeMs(clock.now());
    reporter.setImageRequest(request);
    reporter.setCallerContext(callerContext);
    reporter.setRequestId(requestId);
    reporter.setPrefetch(isPrefetch);
  }

  @Override
  public void onRequestCancel(ImageRequest request, String requestId, boolean isPrefetch) {
    // Cancel, success, failure and release all set the end time.
    reporter.setEndTimeMs(clock.now());
    reporter.setImageRequest(request);
    reporter.setRequestId(requestId);
    reporter.setPrefetch(isPrefetch);
  }

  @Override
  public void onRequestSuccess(ImageRequest request, String requestId, boolean isPrefetch) {
    reporter.setEndTimeMs(clock.now());
    reporter.setImageRequest(request);
    reporter.setRequestId(requestId);
    reporter.setPrefetch(isPrefetch);
  }

  @Override
  public void onRequestFailure(ImageRequest request, String requestId, Throwable throwable, boolean isPrefetch) {
    reporter.setEndTimeMs(clock.now());
    reporter.setImageRequest(request);
    reporter.setRequestId(requestId);
    reporter.setPrefetch(isPrefetch);
  }

  @Override
  public void onRelease(String requestId) {
    // Release carries only the request ID, so the request and prefetch flag keep their earlier
    // values.
    reporter.setEndTimeMs(clock.now());
    reporter.setRequestId(requestId);
  }
}
