package unnamed;

import com.facebook.infer.annotation.Nullsafe;

import javax.annotation.Nonnull;

/**
 * Convenience implementation of DataSubscriber.
 *
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public abstract class BaseDataSubscriber<T> implements DataSubscriber<T> {

  /** DataSubscriber interface implementation. */
  @Override
  public void onNewResult(@Nonnull DataSource2<T> dataSource) {
    // Read before the callback so the close decision reflects state at delivery; intermediate
    // results leave the source open.
    boolean isFinished = dataSource.isFinished();
    try {
      onNewResultImpl(dataSource);
    } finally {
      if (isFinished) {
        // Inside finally, so a finished source closes even when onNewResultImpl throws.
        dataSource.close();
      }
    }
  }

  /** DataSubscriber interface implementation. */
  @Override
  public void onFailure(@Nonnull DataSource2<T> dataSource) {
    try {
      onFailureImpl(dataSource);
    } finally {
      // Failure always closes the source, even if onFailureImpl throws. Cancellation below closes
      // nothing.
      dataSource.close();
    }
  }

  /** DataSubscriber interface implementation. */
  @Override
  public void onCancellation(@Nonnull DataSource2<T> dataSource) {}

  /** DataSubscriber interface implementation. */
  @Override
  public void onProgressUpdate(@Nonnull DataSource2<T> dataSource) {}

  /** Called when a new result is available. */
  public abstract void onNewResultImpl(@Nonnull DataSource2<T> dataSource);

  /** Called when a request for data has failed. */
  public abstract void onFailureImpl(@Nonnull DataSource2<T> dataSource);
}
