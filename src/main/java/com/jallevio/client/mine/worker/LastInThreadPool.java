/*
 * Runs tasks one at a time on a single thread, in submission order. Because the
 * LinkedBlockingQueue has no bound, tasks queue up instead of being discarded while the pool is
 * running.
 */
package com.jallevio.client.mine.worker;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * LastInThreadPool
 */
public class LastInThreadPool {
    public static final ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 0L,
            TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new ThreadPoolExecutor.DiscardOldestPolicy());

    /**
     * execute
     *
     * @param runnable runnable
     */
    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
