package com.ixlavik.framework.base;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 线程池，项目使用
 *
 */
public class JallevioThreadPool {

    /** Keep alive time for the threads that are beyond core size. */
    private static final int KEEP_ALIVE_TIME = 10;

    private static final String TAG = JallevioThreadPool.class.getSimpleName();

    /** Prefix of thread names which can be identified by users. */
    private static final String THREAD_NAME = "jallevio-thread";

    /** Default thread pool to do common tasks. */
    private static final ThreadPoolExecutor NORMAL_THREAD_POOL = new ThreadPoolExecutor(6,
            6, KEEP_ALIVE_TIME, TimeUnit.SECONDS, new LinkedBlockingQueue(),
            new JallevioThreadFactory(THREAD_NAME));

    /** Default thread pool to do core tasks. */
    public static final ThreadPoolExecutor CORE_THREAD_POOL = new ThreadPoolExecutor(8,
            8, KEEP_ALIVE_TIME, TimeUnit.SECONDS, new LinkedBlockingQueue());

    /**
     * 提交任务到普通线程池执行
     *
     * @param r 待执行的任务
     */

    public static void submit(Runnable r) {
        // Core and max are both 6 with an unbounded queue, so extra tasks wait in the queue
        // instead of starting threads, and the keep-alive never retires these threads.
        NORMAL_THREAD_POOL.execute(r);
    }

    static class JallevioThreadFactory implements ThreadFactory {

        private static final int DEFAULT_PRIORITY = android.os.Process.THREAD_PRIORITY_DEFAULT;

        private final AtomicInteger mNumber = new AtomicInteger(1);

        private final String mName;

        private final int mPriority;

        public JallevioThreadFactory(String name, int priority) {
            mName = name;
            mPriority = priority;
        }

        public JallevioThreadFactory(String name) {
            this(name, DEFAULT_PRIORITY);
        }

        public Thread newThread(Runnable r) {
            // Threads are named "jallevio-thread-1", "jallevio-thread-2" and so on; each factory has its
            // own counter, starting at 1.
            return new Thread(r, mName + '-' + mNumber.getAndIncrement()) {

                @Override
                public void run() {
                    // The one-argument setThreadPriority applies to the calling thread, so it has
                    // to run here on the new thread, before the task starts.
                    android.os.Process.setThreadPriority(mPriority);
                    super.run();
                }
            };
        }
    }
}
