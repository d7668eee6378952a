/*
 * Runs background work on two fixed-size executors and posts work to the main thread through one
 * shared Handler. General tasks go through submit to a six-thread pool whose threads are named and
 * log uncaught throwables, while submitForHttpRequest feeds an eight-thread pool that isBusy
 * inspects. Both pools have core size equal to maximum size and an unbounded queue, so tasks
 * beyond the thread count wait in line instead of being rejected. submitToMain and
 * submitToMainDelay enqueue on the main looper, so the runnable runs on the UI thread in a later
 * loop pass, not inline.
 */
package com.jallevio.client.framework.base;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.LogManager.LogMaster;

/**
 * JallevioThreadPool
 *
 */
public class JallevioThreadPool {

    /**
     * 线程保持时间 单位秒
     */
    public static final int KEEP_ALIVE_TIME = 10;
    /**
     * MyUncaughtExceptionHandler also logs under this tag, so failures in worker threads appear
     * under the pool's name.
     */
    private static final String TAG = "JallevioThreadPool";
    /**
     * 普通线程池线程的人为命名
     */
    private static final String THREAD_NAME = "jallevio-thread";

    /**
     * 核心线程池
     * 核心线程池数量为8个，最大线程数量为8个
     */
    @NonNull public static final ThreadPoolExecutor CORE_THREAD_POOL = new ThreadPoolExecutor(
            8,
            8,
            KEEP_ALIVE_TIME,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());

    /**
     * Bound to the main looper when the class loads, so a post from any thread runs on the UI
     * thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * 普通线程池
     * 核心线程池数量为6个，最大线程数量为6个
     */
    @NonNull private static final ThreadPoolExecutor NORMAL_THREAD_POOL = new ThreadPoolExecutor(
            6, //核心线程数
            6, //最大线程数
            KEEP_ALIVE_TIME,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new JallevioThreadFactory(THREAD_NAME));

    /**
     * Description 判断核心线程池是否占满，占满 返回true ； 没占满 返回false
     *
     * @return boolean
     */
    public static boolean isBusy() {
        // getActiveCount is an approximate snapshot, so the answer may already be stale when the
        // caller acts on it. With 8 core threads, 8 running tasks gives true and 7 gives false;
        // tasks waiting in the queue are not counted.
        return CORE_THREAD_POOL.getActiveCount() >= CORE_THREAD_POOL.getCorePoolSize();
    }

    public static void submit(Runnable runnable) {
        // Uses execute, so an exception thrown by the runnable reaches the thread's uncaught
        // handler; that worker thread ends and the pool starts a replacement.
        NORMAL_THREAD_POOL.execute(runnable);
    }

    public static void submitForHttpRequest(Runnable runnable) {
        // The eight-thread pool uses the default thread factory, so its threads get neither the
        // numbered names nor MyUncaughtExceptionHandler.
        CORE_THREAD_POOL.execute(runnable);
    }

    public static void submitToMain(Runnable runnable) {
        submitToMainDelay(runnable, 0);
    }

    public static void submitToMainDelay(Runnable runnable, long delayMills) {
        // A delay of 0 still enqueues the runnable, which then runs after the messages already in
        // the main queue.
        mHandler.postDelayed(runnable, delayMills);
    }

    public static class JallevioThreadFactory implements ThreadFactory {
        private final String mName;
        private final AtomicInteger mNumber = new AtomicInteger(1);

        public JallevioThreadFactory(String name) {
            mName = name;
        }

        @NonNull
        @Override
        public Thread newThread(@NonNull Runnable r) {
            // Names run jallevio-thread-1, jallevio-thread-2, and so on. The atomic counter keeps them
            // unique when threads are created concurrently.
            String name = mName + '-' + mNumber.getAndIncrement();
            Thread thread = new Thread(r, name);
            // Installed on every thread this factory creates, so a task that throws is logged
            // before its thread dies.
            thread.setUncaughtExceptionHandler(new MyUncaughtExceptionHandler());
            return thread;
        }
    }

    public static class MyUncaughtExceptionHandler
            implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
            // Only the message is logged, with no stack trace; for a throwable created without a
            // message this logs null.
            LogMaster.logError(TAG, e.getMessage());
        }
    }
}
