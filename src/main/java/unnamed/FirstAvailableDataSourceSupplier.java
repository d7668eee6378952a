package unnamed;

import com.facebook.datasource.AbstractDataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;
import javax.annotation.concurrent.ThreadSafe;

/**
 * {@code Supplier} that combines the data sources of several suppliers. Suppliers earlier in the
 * list take precedence: once one of them has a result, the results of the later ones are closed.
 *
 * @param <T> the result type
 *
 */
@ThreadSafe
public class FirstAvailableDataSourceSupplier<T> implements NullableSupplier<DataSource2<T>> {

  public final List<NullableSupplier<DataSource2<T>>> mSuppliers;
  public final boolean mInOrder;

  public FirstAvailableDataSourceSupplier(
      List<NullableSupplier<DataSource2<T>>> suppliers, boolean inOrder) {
    // An empty list is rejected, so at least one supplier always exists.
    Preconditions.checkArgument(!suppliers.isEmpty(), "List of suppliers is empty!");
    mSuppliers = suppliers;
    mInOrder = inOrder;
  }

  /**
   * Creates a new supplier from the input list.
   *
   * <p>This list must be non-empty.
   *
   * @param suppliers {@code List} of suppliers returning {@code DataSources}
   * @param inOrder if true, the suppliers are only started once the data source is first queried
   * @return new {@code FirstAvailableDataSourceSupplier}
   */
  public static <T> FirstAvailableDataSourceSupplier<T> create(
      List<NullableSupplier<DataSource2<T>>> suppliers, boolean inOrder) {
    return new FirstAvailableDataSourceSupplier<T>(suppliers, inOrder);
  }

  @Override
  public DataSource2<T> get() {
    // Every call creates a new data source, which starts its own set of supplier data sources.
    return new FirstAvailableDataSource();
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (o == this) {
      return true;
    }

    if (!(o instanceof FirstAvailableDataSourceSupplier)) {
      return false;
    }

    FirstAvailableDataSourceSupplier that = (FirstAvailableDataSourceSupplier) o;
    // Equality and hashCode use only the supplier list; mInOrder is ignored.
    return ObjectHelper.equal(mSuppliers, that.mSuppliers);
  }

  @Override
  public int hashCode() {
    return mSuppliers.hashCode();
  }

  @Override
  public String toString() {
    return ObjectHelper.toStringHelper(this).add("list", mSuppliers).toString();
  }

  /**
   * Data source that starts the data sources of the suppliers and exposes the result of the
   * earliest supplier that has one.
   */
  @ThreadSafe
  public class FirstAvailableDataSource extends AbstractDataSource<T> {

    @Nullable
    @GuardedBy("IncreasingQualityDataSource.this")
    public ArrayList<DataSource2<T>> results;

    // Index of the current DataSource (and its result) being used
    @GuardedBy("IncreasingQualityDataSource.this")
    public int currentIndex;

    public int supplierCount;
    @Nullable public Throwable failure;
    @Nullable public Map<String, Object> extras;
    public AtomicInteger finishedCount;

    public FirstAvailableDataSource() {
      // Unless in order, all suppliers are started right away; otherwise on first access.
      if (!mInOrder) {
        startSuppliers();
      }
    }

    /**
     * Count a finished supplier and report the failure once all the suppliers have finished.
     */
    public final void checkCompletion() {
      // Each supplier counts once when it finishes; a failure is reported only after the count
      // reaches supplierCount.
      if (finishedCount.incrementAndGet() == supplierCount) {
        // Only the failure of the first supplier is recorded.
        if (failure != null) {
          // failure is only ever set from supplier 0, so later failures alone report nothing.
          o(failure, extras);
        }
      }
    }

    /**
     * Callback called when a supplier's result has data.
     *
     * @param index the index in the suppliers array that this result came from
     * @param result supplier result
     */
    public final void onSupplierResult(
        int index, DataSource2<T> result, boolean isDataSourceFinished) {
      int closeIndex;
      synchronized (this) {
        closeIndex = currentIndex;
        // Ignore results no longer stored at their index (already removed) and the current result.
        if (result != getResultAt(index) || index == currentIndex) {
          return;
        }

        // A result replaces the current one only if there is no current result, or if it has
        // finished and has a lower index.
        if (getCurrentResult() != null
            && (!isDataSourceFinished || index >= currentIndex)) {
          // Keep the current result; nothing gets closed.
          index = closeIndex;
        } else {
          currentIndex = index;
        }
      }

      // Close the results after the new current one, the last one first.
      for (int i = closeIndex; i > index; i--) {
        closeResult(removeResultAt(i));
      }
    }

    /**
     * Function called when the supplier fails to get a result.
     *
     * @param index the index in the suppliers array that this result came from
     * @param result supplier result
     */
    public final void onSupplierFailure(int index, DataSource2<T> result) {
      closeResult(extractStaleResult(index, result));
      // Only supplier 0's failure is kept, because it is the one that takes precedence.
      if (index == 0) {
        failure = result.c();
        extras = result.getExtras();
      }
      checkCompletion();
    }

    /**
     * Function called when the supplier gets a result.
     *
     * @param index the index in the suppliers array that this result came from
     * @param result supplier result
     */
    public final void onSupplierSuccess(int index, DataSource2<T> result) {
      boolean isFinished = result.a();
      onSupplierResult(index, result, isFinished);
      // Notify only if this result became current. The finished flag can be true only for index 0,
      // since no earlier supplier can still replace its result.
      if (result == getCurrentResult()) {
        s(null, index == 0 && result.a(), result.getExtras());
      }
      checkCompletion();
    }

    /**
     * Returns the result to close: none if it is the current one, otherwise the result taken out
     * of the array at the index, or the given result if it is no longer stored there.
     */
    @Nullable
    public final synchronized DataSource2<T> extractStaleResult(int index, DataSource2<T> result) {
      // The current result stays open because it is still exposed through getResult.
      if (result == getCurrentResult()) {
        return null;
      }
      if (result == getResultAt(index)) {
        // Removal nulls the slot, so later results keep their indices.
        return removeResultAt(index);
      }
      return result;
    }

    // Functions from DataSource

    @Override
    public synchronized boolean b() {
      // In order mode, suppliers start on the first query.
      if (mInOrder) {
        startSuppliers();
      }
      DataSource2<T> dataSource = getCurrentResult();
      return dataSource != null && dataSource.b();
    }

    @Override
    @Nullable
    public synchronized T getResult() {
      if(mInOrder) {
        startSuppliers();
      }

      DataSource2<T> closableDataSource = getCurrentResult();
      return closableDataSource != null ? closableDataSource.getResult() : null;
    }


    @Override
    public boolean close() {
      if(mInOrder) {
        startSuppliers();
      }

      // Take the results out under the lock so that they get closed only once.
      ArrayList<DataSource2<T>> results;
      synchronized(this) {
        // A false return means it was already closed, so the results are not closed twice.
        if(!super.close()) {
          return false;
        }

        results = this.results;
        this.results = null;
      }

      if(results != null) {
        for(int i = 0; i < results.size(); i++) {
          closeResult(results.get(i));
        }
      }

      return true;
    }

    /**
     * Subscriber that watches the state of the supplier's result in order to move it up to
     * the parent.
     */
    public class IndexedDataSubscriber implements DataSubscriber<T> {
      public int index;

      public IndexedDataSubscriber(int index) {
        this.index = index;
      }

      @Override
      public void a(DataSource2<T> result) {
        // Only supplier 0's progress is forwarded.
        if (index == 0) {
          FirstAvailableDataSource.this.q(result.getProgress());
        }
      }

      @Override
      public void d(DataSource2<T> result) {
      }

      @Override
      public void b(DataSource2<T> result) {
        // Updates that have neither a result nor a finished state are ignored.
        if(result.b()) {
          FirstAvailableDataSource.this.onSupplierSuccess(index, result);
        } else if (result.a()) {
          FirstAvailableDataSource.this.onSupplierFailure(index, result);
        }
      }

      @Override
      public void c(DataSource2<T> result) {
        FirstAvailableDataSource.this.onSupplierFailure(index, result);
      }
    }

    // Internal Helper functions

    /**
     * Get the DataSource result at the index (if it in range).
     *
     * @param index 0-based index of the DataSource to get.
     */
    @Nullable
    public final synchronized DataSource2<T> getResultAt(int index) {
      // Returns null when out of range. This covers currentIndex == supplierCount (no current
      // result), suppliers that were never started, and the state after close.
      return results == null || index >= results.size() ? null : results.get(index);
    }

    /**
     * Get the currently active DataSource.
     */
    @Nullable
    public final synchronized DataSource2<T> getCurrentResult() {
      return getResultAt(currentIndex);
    }

    public final void closeResult(DataSource2<T> result) {
      if(result != null) {
        result.close();
      }
    }

    /**
     * Remove the DataSource result from the array so it can be closed.
     *
     * @param index 0-based index of the DataSource to remove
     * @return Result at the index or NULL if the index isn't valid.
     */
    @Nullable
    public final synchronized DataSource2<T> removeResultAt(int index) {
      // Uses set rather than remove so that the positions of the other results do not shift.
      return results == null || index >= results.size() ? null : results.set(index, null);
    }

    /**
     * Start the suppliers' {@code DataSources} and save the results in a data structure.
     */
    public final void startSuppliers() {
      // The check is repeated inside the lock, so the suppliers are started at most once.
      if (finishedCount != null) {
        return;
      }

      synchronized (this) {
        if (finishedCount != null) {
          return;
        }
        finishedCount = new AtomicInteger(0);
        supplierCount = mSuppliers.size();

        // No result is current until a supplier delivers one.
        currentIndex = supplierCount;

        results = new ArrayList<>(supplierCount);
        for (int i = 0; i < supplierCount; i++) {
          DataSource2<T> result = mSuppliers.get(i).get();
          results.add(result);

          // Start with small-numbered indices. Small-numbered indices are higher priority
          // and we can skip higher-numbered image requests if an image is returned from a
          // lower-numbered one synchronously.
          result.d(new IndexedDataSubscriber(i), MainThreadExecutor2.getInstance());
          // Stopping here leaves results shorter than supplierCount; getResultAt treats the
          // missing slots as null.
          if (result.b()) {
            return;
          }
        }
      }

    }
  }
}
