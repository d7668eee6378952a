package unnamed;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Collects report events in three queues and uploads them in batches through the listener:
 * queue 1 (fast) and queue 2 (slow) are sent on their own intervals or once they hold their
 * batch limit; queue 3 (fixed) is sent on the slow interval and when flushFixed is called.
 * A failed upload keeps its events for the next round.
 */
public class BatchReporter<T> {
    public static final int QUEUE_FAST = 1;
    public static final int QUEUE_SLOW = 2;
    public static final int QUEUE_FIXED = 3;

    public final Builder builder;
    public final EventBatcherListener<T> listener;
    public final LinkedList<T> fastQueue = new LinkedList<>();
    public final LinkedList<T> slowQueue = new LinkedList<>();
    public final LinkedList<T> fixedQueue = new LinkedList<>();
    public final ScheduledExecutorService executor;

    public BatchReporter(Builder builder, EventBatcherListener<T> listener) {
        this.builder = builder;
        this.listener = listener;
        executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "BatchReporter");
            thread.setDaemon(true);
            return thread;
        });
        executor.scheduleWithFixedDelay(() -> upload(fastQueue, builder.flushOnceLimitCountFast),
            builder.flushIntervalFast, builder.flushIntervalFast, TimeUnit.MILLISECONDS);
        executor.scheduleWithFixedDelay(() -> {
            upload(slowQueue, builder.flushOnceLimitCountSlow);
            upload(fixedQueue, builder.flushOnceLimitCountSlow);
        }, builder.flushIntervalSlow, builder.flushIntervalSlow, TimeUnit.MILLISECONDS);
    }

    /**
     * Queues the event; a queue that reaches its batch limit is sent at once. An unknown queue
     * type goes to the slow queue.
     */
    public void add(T event, int queueType) {
        if (event == null) {
            return;
        }
        final LinkedList<T> queue = queueType == QUEUE_FAST ? fastQueue
            : queueType == QUEUE_FIXED ? fixedQueue : slowQueue;
        final int limit = queueType == QUEUE_FAST ? builder.flushOnceLimitCountFast : builder.flushOnceLimitCountSlow;
        int size;
        synchronized (queue) {
            queue.add(event);
            size = queue.size();
        }
        if (size >= limit) {
            executor.execute(() -> upload(queue, limit));
        }
    }

    public void flush() {
        executor.execute(() -> {
            upload(fastQueue, builder.flushOnceLimitCountFast);
            upload(slowQueue, builder.flushOnceLimitCountSlow);
            upload(fixedQueue, builder.flushOnceLimitCountSlow);
        });
    }

    public void flushFixed() {
        executor.execute(() -> upload(fixedQueue, builder.flushOnceLimitCountSlow));
    }

    /**
     * Runs on the reporter's thread only, so batches of one queue never overlap.
     */
    public final void upload(LinkedList<T> queue, int limit) {
        boolean uploaded = false;
        while (listener.canUpload()) {
            List<T> batch = new ArrayList<>();
            synchronized (queue) {
                while (!queue.isEmpty() && batch.size() < Math.max(limit, 1)) {
                    batch.add(queue.poll());
                }
            }
            if (batch.isEmpty()) {
                break;
            }
            boolean success;
            try {
                success = listener.upload(batch);
            } catch (RuntimeException e) {
                LogManager.logInfo("BatchReporter", "upload error");
                success = false;
            }
            if (!success) {
                synchronized (queue) {
                    queue.addAll(0, batch);
                }
                break;
            }
            uploaded = true;
        }
        if (uploaded) {
            listener.onUploadFinished();
        }
    }

    /**
     * Intervals in milliseconds and the most events sent in one batch, for the fast and the slow
     * queue.
     */
    public static class Builder {
        public long flushIntervalFast = 1000L;
        public int flushOnceLimitCountFast = 100;
        public long flushIntervalSlow = 10000L;
        public int flushOnceLimitCountSlow = 100;

        public Builder setFlushIntervalFast(long interval) {
            flushIntervalFast = Math.max(interval, 1000L);
            return this;
        }

        public Builder setFlushOnceLimitCountFast(int count) {
            flushOnceLimitCountFast = count;
            return this;
        }

        public Builder setFlushIntervalSlow(long interval) {
            flushIntervalSlow = Math.max(interval, 1000L);
            return this;
        }

        public Builder setFlushOnceLimitCountSlow(int count) {
            flushOnceLimitCountSlow = count;
            return this;
        }
    }

    /**
     * Sends one batch (true when it went out), tells whether uploads are allowed now, and hears
     * when a round of uploads is done.
     */
    public interface EventBatcherListener<T> {
        boolean upload(List<T> batch);

        boolean canUpload();

        void onUploadFinished();
    }
}
