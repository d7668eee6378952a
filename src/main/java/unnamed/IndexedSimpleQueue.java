/*
 * Adds peek, drop and producer and consumer index queries to ValueQueue, with poll marked
 * nullable.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.Nullable;

public interface IndexedSimpleQueue<T> extends ValueQueue<T> {
    @Override
    @Nullable
    T poll();

    T peek();

    void drop();

    int producerIndex();

    int consumerIndex();
}
