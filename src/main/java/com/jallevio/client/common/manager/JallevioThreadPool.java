/*
 * Holds two fixed-size executors shared across the app: a private six-thread pool fed through
 * submit, whose threads come from JallevioThreadFactory with numbered names and an Android
 * priority, and a public eight-thread CORE_THREAD_POOL using default threads. Both queues are
 * unbounded LinkedBlockingQueues, so tasks beyond the thread count wait in line rather than being
 * rejected.
 */
package com.jallevio.client.common.manager;

import android.os.Process;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 新建线程池
 *
 */
public class JallevioThreadPool {
    private static final String TAG = "JallevioThreadPool";
    private final static String THREAD_NAME = "jallevio-thread";
    /**
     * With core and maximum sizes equal and core timeout not enabled, idle threads are kept alive
     * and this value has no practical effect.
     */
    private final static int KEEP_ALIVE_TIME = 10;
    /**
     * normalThreadPool
     */
    private static final ThreadPoolExecutor NORMAL_THREAD_POOL = new ThreadPoolExecutor(6, 6,
            KEEP_ALIVE_TIME, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), new JallevioThreadFactory(THREAD_NAME));
    /**
     * CORE_THREAD_POOL
     */
    public static final ThreadPoolExecutor CORE_THREAD_POOL = new ThreadPoolExecutor(8, 8,
            KEEP_ALIVE_TIME, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    /**
     * 任务提交至线程池
     *
     * @param run run
     */
    public static void submit(Runnable run) {
        // Threads are created on demand up to six; after that, tasks queue without limit and run
        // in submission order as threads free up.
        NORMAL_THREAD_POOL.execute(run);
    }

    /**
     * 创建线程
     */
    static class JallevioThreadFactory implements ThreadFactory {
        /**
         * Priority used when a factory is built with only a name, as the pool here is.
         */
        private static final int DEFAULT_PRIORITY = Process.THREAD_PRIORITY_DEFAULT;
        /**
         * Starts at 1 per factory instance and increments atomically, so concurrent thread
         * creation never reuses a number.
         */
        private final AtomicInteger mNumber = new AtomicInteger(1);
        private final String mName;
        private final int mPriority;

        /**
         * jallevio thread factory.
         *
         * @param name thread name prefix.
         */
        public JallevioThreadFactory(String name) {
            this(name, DEFAULT_PRIORITY);
        }

        /**
         * jallevio thread factory.
         *
         * @param name     thread name prefix.
         * @param priority thread priority.
         */
        public JallevioThreadFactory(String name, int priority) {
            this.mName = name;
            this.mPriority = priority;
        }

        @Override
        public Thread newThread(Runnable r) {
            // Names run jallevio-thread-1, jallevio-thread-2 and so on, counted per factory.
            return new Thread(r, mName + "-" + mNumber.getAndIncrement()) {
                @Override
                public void run() {
                    // Process.setThreadPriority with no thread id applies to the calling thread,
                    // so it must run inside the new thread; setting it in newThread would change
                    // the caller's priority instead.
                    Process.setThreadPriority(mPriority);
                    super.run();
                }
            };
        }
    }
}
