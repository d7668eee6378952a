/*
 * Fixed-parameter producer context for one image request, where each constructor only forwards its
 * arguments to BaseProducerContext. The shortest constructor takes a new request but reuses
 * another context's id, UI component id, reporter, caller context, level, flags, priority and
 * decode options. The nine-argument constructor goes to a base constructor that takes no UI
 * component id.
 */
package unnamed;

import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;
import javax.annotation.concurrent.ThreadSafe;

/** {@link BaseProducerContext} with all parameters specified in constructor. */
@Nullsafe(Nullsafe.Mode.STRICT)
@ThreadSafe
public class ImageProducerContext extends BaseProducerContext{

  public ImageProducerContext(
      ImageRequest imageRequest,
      ProducerContext producerContext) {
    // Delegates to the ten-argument constructor below, so the copied values reach the base with
    // null in the slot after uiComponentId.
    this(
        imageRequest,
        producerContext.getId(),
        producerContext.getUiComponentId(),
        producerContext.getAnalyticsReporter(),
        producerContext.getCallerContext(),
        producerContext.getLowestPermittedRequestLevel(),
        producerContext.isPrefetch(),
        producerContext.isIntermediateResultExpected(),
        producerContext.getPriority(),
        producerContext.getImageDecodeOptions());
  }

  public ImageProducerContext(
      ImageRequest imageRequest,
      String id,
      AnalyticsReporter analyticsReporter,
      @Nullable Object callerContext,
      ImageRequest.RequestLevel lowestPermittedRequestLevel,
      boolean isPrefetch,
      boolean isIntermediateResultExpected,
      Priority priority,
      ImageDecodeOptions imageDecodeOptions) {
    super(
        imageRequest,
        id,
        analyticsReporter,
        callerContext,
        lowestPermittedRequestLevel,
        isPrefetch,
        isIntermediateResultExpected,
        priority,
        imageDecodeOptions);
  }


  public ImageProducerContext(
      ImageRequest imageRequest,
      String id,
      @Nullable String uiComponentId,
      AnalyticsReporter analyticsReporter,
      @Nullable Object callerContext,
      ImageRequest.RequestLevel lowestPermittedRequestLevel,
      boolean isPrefetch,
      boolean isIntermediateResultExpected,
      Priority priority,
      ImageDecodeOptions imageDecodeOptions) {
    // The fourth base argument is always null here, and the other arguments keep the order in
    // which they were received.
    super(
        imageRequest,
        id,
        uiComponentId,
        null,
        analyticsReporter,
        callerContext,
        lowestPermittedRequestLevel,
        isPrefetch,
        isIntermediateResultExpected,
        priority,
        imageDecodeOptions);
  }
}
