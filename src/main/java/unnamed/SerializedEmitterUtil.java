/*
 * Keeps onNext calls and terminal events from different threads from overlapping on one consumer,
 * using a shared work counter and AtomicThrowable per consumer. An emitter moves the counter from
 * 0 to 1. A terminal call increments it and terminates at once only if it was 0; otherwise the
 * emitter sees the nonzero count on its way out and terminates instead.
 */
package unnamed;

import io.reactivex.rxjava3.internal.util.AtomicThrowable;

import java.util.concurrent.atomic.AtomicInteger;

public final class SerializedEmitterUtil {

    public static void terminateObserverIfFirst(final Observer3<?> observer, final AtomicInteger wip,
                                                final AtomicThrowable error) {
        if (wip.getAndIncrement() == 0) {
            error.tryTerminateConsumer(observer);
        }
    }

    public static void terminateSubscriberIfFirst(final StreamSubscriber<?> subscriber, final AtomicInteger wip,
                                                  final AtomicThrowable error) {
        if (wip.getAndIncrement() == 0) {
            error.tryTerminateConsumer(subscriber);
        }
    }

    public static void addErrorAndTerminateObserver(final Observer3<?> observer, final Throwable throwable,
                                                    final AtomicInteger wip,
                                                    final AtomicThrowable error) {
        // Proceeds only when the error container accepts the throwable; otherwise
        // tryAddThrowableOrReport has already reported it.
        if (error.tryAddThrowableOrReport(throwable)) {
            if (wip.getAndIncrement() == 0) {
                error.tryTerminateConsumer(observer);
            }
        }
    }

    public static void addErrorAndTerminateSubscriber(final StreamSubscriber<?> subscriber, final Throwable throwable,
                                                      final AtomicInteger wip,
                                                      final AtomicThrowable error) {
        if (error.tryAddThrowableOrReport(throwable)) {
            if (wip.getAndIncrement() == 0) {
                error.tryTerminateConsumer(subscriber);
            }
        }
    }

    public static <T> void emitNextObserver(final Observer3<? super T> observer, T t, final AtomicInteger wip,
                                                final AtomicThrowable error) {
        // Items are dropped while the counter is nonzero, so after a terminal event every later
        // onNext is ignored.
        if (wip.get() == 0) {
            if (wip.compareAndSet(0, 1)) {
                observer.onNext(t);
                // Example: thread A moves the counter from 0 to 1 and calls onNext. Meanwhile
                // thread B terminates, sees 1 and leaves 2. A then decrements to 1 and terminates.
                if (wip.decrementAndGet() != 0) {
                    error.tryTerminateConsumer(observer);
                }
            }
        }
    }

    /**
     * Returns true only when the item was delivered and no terminal event arrived during delivery.
     */
    public static <T> boolean emitNextSubscriber(final StreamSubscriber<? super T> observer, T t, final AtomicInteger wip,
                                            final AtomicThrowable error) {
        if (wip.get() == 0) {
            if (wip.compareAndSet(0, 1)) {
                observer.onNext(t);
                if (wip.decrementAndGet() == 0) {
                    return true;
                } else {
                    error.tryTerminateConsumer(observer);
                }
            }
        }
        return false;
    }

}
