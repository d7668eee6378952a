/*
 * Helpers for queue-draining loops in reactive operators. drainLoop polls a queue, hands each item
 * to the QueueDrain and stops through checkTerminated on cancellation, error or completion,
 * repeating while leave reports missed work. addRequestAndDrain, drainRequested and drainAndCount
 * share an AtomicLong whose top bit marks drain mode and whose low 63 bits count outstanding
 * requests. createQueue and requestAmount turn a signed size into a queue or a request amount.
 */
package unnamed;

import io.reactivex.rxjava3.operators.SpscArrayQueue;

import java.util.Queue;
import java.util.concurrent.atomic.AtomicLong;

public final class RxQueueDrainUtils {

    public static boolean isCancelled(CancellationCheck canceled) {
        try {
            // A check that throws is logged and counted as cancelled, so draining stops.
            return canceled.getAsBoolean();
        } catch (Throwable ex) {
            ErrorLogger.handle(ex);
            return true;
        }
    }

    public static <T, U> boolean checkTerminated(boolean isDone, boolean empty, Observer3<?> s,
                                                 boolean delayError, ValueQueue<?> q, DisposableResource disposable, QueueDrain<T, U> qd) {
        if (qd.isCancelled()) {
            q.clear();
            disposable.dispose();
            return true;
        }

        if (isDone) {
            // With delayError, an error waits until the queue is empty; without it, an error
            // clears the queue and is signalled at once.
            if (delayError) {
                if (empty) {
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    Throwable ex = qd.getError();
                    if (ex != null) {
                        s.onError(ex);
                    } else {
                        s.onComplete();
                    }
                    return true;
                }
            } else {
                Throwable ex = qd.getError();
                if (ex != null) {
                    q.clear();
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    s.onError(ex);
                    return true;
                } else if (empty) {
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    s.onComplete();
                    return true;
                }
            }
        }

        return false;
    }

    public static <T, U> void drainLoop(PollableQueue<T> q, Observer3<? super U> s, boolean delayError,
                                        DisposableResource disposable, QueueDrain<T, U> qd) {
        int missed = 1;

        for (; ; ) {
            if (checkTerminated(qd.isDone(), q.isEmpty(), s, delayError, q, disposable, qd)) {
                return;
            }

            for (; ; ) {
                // Reading isDone before polling means a null poll after done was seen is the real
                // end, not an item added after the check.
                boolean d = qd.isDone();
                T t = q.poll();
                boolean empty = t == null;

                if (checkTerminated(d, empty, s, delayError, q, disposable, qd)) {
                    return;
                }

                if (empty) {
                    break;
                }

                qd.accept(s, t);
            }

            // leave subtracts the misses handled so far and returns any added meanwhile; zero lets
            // the loop exit.
            missed = qd.leave(-missed);
            if (missed == 0) {
                return;
            }
        }
    }

    public static <T> boolean addRequestAndDrain(long n, Observer<? super T> actual, Queue<T> queue, AtomicLong requested, CancellationCheck cancelled) {
        long previous;
        long next;
        do {
            previous = requested.get();
            // Adds n to the count with saturation and keeps the drain-mode bit: previous MIN_VALUE
            // and n of 5 give MIN_VALUE|5.
            next = BackpressureHelper.addSaturated(previous & Long.MAX_VALUE, n);
            next |= (previous & Long.MIN_VALUE);
        } while (!requested.compareAndSet(previous, next));

        // Only a caller that finds drain mode with nothing outstanding starts draining; in any
        // other case the amount is only recorded.
        if (previous == Long.MIN_VALUE) {
            drainAndCount(n | Long.MIN_VALUE, actual, queue, requested, cancelled);
            return true;
        }

        return false;
    }

    public static <T> void drainRequested(Observer<? super T> actual, Queue<T> queue, AtomicLong requested, CancellationCheck cancelled) {
        if (queue.isEmpty()) {
            actual.onComplete();
            return;
        }

        // First emits up to the current request count; a true result means it already completed or
        // was cancelled.
        if (drainAndCount(requested.get(), actual, queue, requested, cancelled)) {
            return;
        }

        for (; ; ) {
            long r = requested.get();

            // already in drain mode
            if ((r & Long.MIN_VALUE) != 0L) {
                return;
            }

            // Setting the top bit enters drain mode; if requests were still outstanding this call
            // drains them, otherwise a later addRequestAndDrain will.
            long next = r | Long.MIN_VALUE;

            if (requested.compareAndSet(r, next)) {

                if (r != 0L) {
                    drainAndCount(next, actual, queue, requested, cancelled);
                }

                return;
            }
        }
    }

    public static <T> boolean drainAndCount(long r, Observer<? super T> actual, Queue<T> queue, AtomicLong requested, CancellationCheck cancelled) {

        // e counts emitted items but carries r's flag bit, so e == r compares only the counts.
        long e = r & Long.MIN_VALUE;

        for (; ; ) {
            while (e != r) {
                if (isCancelled(cancelled)) {
                    return true;
                }

                T v = queue.poll();

                if (v == null) {
                    actual.onComplete();
                    return true;
                }

                actual.onNext(v);
                e++;
            }

            if (isCancelled(cancelled)) {
                return true;
            }

            if (queue.isEmpty()) {
                actual.onComplete();
                return true;
            }

            r = requested.get();

            if (r == e) {
                // Subtracts the emitted count and keeps the flag; a zero remainder returns false.
                // If requested grew meanwhile, the loop goes on with the larger value.
                r = requested.addAndGet(-(e & Long.MAX_VALUE));

                if ((r & Long.MAX_VALUE) == 0L) {
                    return false;
                }

                e = r & Long.MIN_VALUE;
            }
        }
    }

    public static <T> ValueQueue<T> createQueue(int bufferSize) {
        // A negative size selects a GrowableArrayQueue built with -bufferSize; otherwise a
        // single-producer single-consumer array queue of that size.
        if (bufferSize < 0) {
            return new GrowableArrayQueue<>(-bufferSize);
        } else {
            return new SpscArrayQueue<>(bufferSize);
        }
    }

    public static void requestAmount(Subscription s, int n) {
        // A negative n requests Long.MAX_VALUE, which is unbounded.
        s.request(n < 0 ? Long.MAX_VALUE : n);
    }

}
