/*
 * Provides two kinds of executors. One is a new background thread pool per call, sized from the
 * CPU count. The other is a single shared executor that posts work to the Android main thread.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskExecutors {
    public static final TaskExecutors INSTANCE = new TaskExecutors();

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * With 4 CPUs, the core size is 5 and the maximum is 9.
     */
    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    public static final int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    public final Executor mainThreadExecutor = new MainThreadExecutor();

    public static ExecutorService newBackgroundExecutor() {
        // Because the queue is unbounded, tasks wait in it once the core threads are busy, and no
        // threads beyond CORE_POOL_SIZE are created.
        ThreadPoolExecutor executor = new ThreadPoolExecutor(
            CORE_POOL_SIZE, MAX_POOL_SIZE, 1,
            TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // Core threads also exit after 1 second idle, so an unused pool keeps no threads alive.
        setCoreThreadTimeOut(executor, true);
        return executor;
    }

    @SuppressLint("NewApi")
    public static void setCoreThreadTimeOut(ThreadPoolExecutor executor, boolean value) {
        executor.allowCoreThreadTimeOut(value);
    }

    /**
     * get main executor
     *
     * @return {@link Executor}
     */
    public static Executor getMainExecutor() {
        return INSTANCE.mainThreadExecutor;
    }

    public static class MainThreadExecutor implements Executor {
        public MainThreadExecutor() {}

        @Override
        public void execute(Runnable command) {
            // Posts to the main looper's queue, so the command runs later even when the caller is
            // already on the main thread.
            new Handler(Looper.getMainLooper()).post(command);
        }
    }
}
