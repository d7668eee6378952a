/*
 * Turns a source observable into a blocking Iterator by subscribing to its materialized form, so
 * items, errors and completion all arrive as notifications. The subscriber keeps at most one
 * pending notification in an atomic slot, and a semaphore permit marks that slot as filled.
 * hasNext blocks on the semaphore, moves the pending notification into current, and next consumes
 * it. Each call to iterator subscribes anew.
 */
package unnamed;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicReference;

public final class BlockingIterable<T> implements Iterable<T> {

    public final SourceObservable<T> source;

    public BlockingIterable(SourceObservable<T> source) {
        this.source = source;
    }

    @Override
    public Iterator<T> iterator() {
        BlockingSubscriber2<T> subscriber = new BlockingSubscriber2<>();
        BaseObservable.wrap(source).materialize().subscribe(subscriber);
        return subscriber;
    }

    public static final class BlockingSubscriber2<T> extends BaseDisposableObserver<Notification2<T>> implements Iterator<T> {

        public final Semaphore semaphore = new Semaphore(0);
        public final AtomicReference<Notification2<T>> pending = new AtomicReference<>();
        public Notification2<T> current;

        @Override
        public void onNext(final Notification2<T> item) {
            // Only a change from empty to filled releases a permit. A newer notification that
            // arrives before the consumer takes the old one replaces it without adding a second
            // permit.
            final boolean wasEmpty = pending.getAndSet(item) == null;
            if (wasEmpty) {
                semaphore.release();
            }
        }

        @Override
        public void onError(final Throwable error) {
            RxErrorHandler.onError(error);
        }

        @Override
        public void onComplete() {
            // nothing to do
        }

        @Override
        public boolean hasNext() {
            // A stored error is rethrown on every later call, so once the iterator fails it stays
            // failed.
            if (current != null && current.isOnError()) {
                throw ExceptionHelper.wrapOrThrow(current.getError());
            }

            if (current == null) {
                try {
                    BlockingChecks.verifyNonBlocking();
                    semaphore.acquire();
                } catch (final InterruptedException ex) {
                    // Interruption cancels the upstream and stores the error as current, so later
                    // calls rethrow it.
                    dispose();
                    current = Notification2.createOnError(ex);
                    throw ExceptionHelper.wrapOrThrow(ex);
                }
                final Notification2<T> item = pending.getAndSet(null);
                current = item;
                if (item.isOnError()) {
                    throw ExceptionHelper.wrapOrThrow(item.getError());
                }
            }
            // A completion notification gives false here. current stays set, so further calls
            // return false again without blocking.
            return current.isOnNext();
        }

        @Override
        public T next() {
            // if next() is called directly then delegate to hasNext() to check
            // for errors and ensure there is something to read before reading to
            // local variable
            if (!hasNext()) {
                throw new NoSuchElementException();
            } else {
                final T item = current.getValue();
                // Clearing current makes the next hasNext wait for a fresh notification.
                current = null;
                return item;
            }
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Read-only iterator.");
        }
    }
}
