/*
 * Schedules work on new threads. Each worker comes from createWorker and is built around a
 * ThreadFactory, by default one shared factory named RxNewThreadScheduler.
 */
package unnamed;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.internal.schedulers.RxThreadFactory;

import java.util.concurrent.ThreadFactory;

public final class NewThreadScheduler extends BaseScheduler {

    public static final RxThreadFactory defaultThreadFactory;
    public final ThreadFactory threadFactory;

    static {
        // Reads rx3.newthread-priority once at class load, defaulting to NORM_PRIORITY (5) when it
        // is unset or unparsable. The value is clamped to 1..10, so 15 becomes 10 and 0 becomes 1.
        int priority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY,
                Integer.getInteger("rx3.newthread-priority", Thread.NORM_PRIORITY)));
        defaultThreadFactory = new RxThreadFactory("RxNewThreadScheduler", priority);
    }

    public NewThreadScheduler() {
        this(defaultThreadFactory);
    }

    /**
     * @param threadFactory thread factory to use for creating worker threads.
     */
    public NewThreadScheduler(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
    }

    @NonNull
    @Override
    public BaseScheduler.TaskWorker createWorker() {
        // Each call constructs a new worker around the stored factory.
        return new io.reactivex.rxjava3.internal.schedulers.a(threadFactory);
    }
}
