package unnamed;

/** Base implementation of a read-only Queue, for convenience. */
public abstract class ReadOnlyQueue<T> implements BasicQueue<T> {

  @Override
  public final boolean offer(T toAdd) {
    // This method is final and every offer throws, so subclasses cannot add elements this way.
    throw new UnsupportedOperationException("Should not be called");
  }
}
