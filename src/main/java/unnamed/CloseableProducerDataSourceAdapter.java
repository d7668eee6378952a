/*
 * Keeps its own reference to each result from the producer and gives each caller its own
 * reference. onNewResultImpl clones the incoming reference before the superclass stores it, and
 * getResult hands out a fresh clone on every call. closeResult closes a stored reference, so the
 * adapter and each caller close their own references.
 */
package unnamed;

import com.facebook.common.references.CloseableReference;
import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nullable;
import javax.annotation.concurrent.ThreadSafe;

/** {@link DataSource2} that wraps a producer of Closeable references. */
@Nullsafe(Nullsafe.Mode.STRICT)
@ThreadSafe
public class CloseableProducerDataSourceAdapter<T> extends AbstractProducerDataSourceAdapter<CloseableReference<T>> {
  /**
   * Wraps construction in a trace section only while tracing is on.
   */
  public static <T> DataSource2<CloseableReference<T>> create(
      ImageProducer<CloseableReference<T>> producer,
      ImageProducerContext producerContext,
      ImageRequestListener requestListener) {
    if (TraceUtils.isTracing()) {
      TraceUtils.beginSection("CloseableProducerToDataSourceAdapter#create");
    }
    CloseableProducerDataSourceAdapter<T> result = new CloseableProducerDataSourceAdapter<T>(producer, producerContext, requestListener);
    if (TraceUtils.isTracing()) {
      TraceUtils.endSection();
    }
    return result;
  }

  public CloseableProducerDataSourceAdapter(
      ImageProducer<CloseableReference<T>> producer,
      ImageProducerContext producerContext,
      ImageRequestListener requestListener) {
    super(producer, producerContext, requestListener);
  }

  @Override
  public void closeResult(@Nullable CloseableReference<T> result) {
    CloseableReference.closeSafely(result);
  }

  @Nullable
  @Override
  public CloseableReference<T> getResult() {
    // Each call returns a new clone that the caller must close, or null when there is no result
    // yet.
    return CloseableReference.cloneOrNull(super.getResult());
  }

  @Override
  public void onNewResultImpl(
      @Nullable CloseableReference<T> result,
      int status,
      ResultProducerContext producerContext) {
    super.onNewResultImpl(CloseableReference.cloneOrNull(result), status, producerContext);
  }
}
