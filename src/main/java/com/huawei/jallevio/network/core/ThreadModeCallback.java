/*
 * Moves callbacks between threads: one handler bound to the main looper posts work to the main
 * thread, and one shared cached thread pool runs background work, creating threads as needed and
 * reusing idle ones.
 */
package com.huawei.jallevio.network.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 回调线程切换：主线程投递与后台执行
 */
public class ThreadModeCallback {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool();

    /**
     * 投递到主线程执行
     */
    public static void post(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }

    /**
     * 在主线程执行：已在主线程时立即执行，否则投递
     */
    public static void runOnMainThread(Runnable runnable) {
        // Comparing loopers tells whether the caller is already on the main thread; there the
        // runnable runs at once, before this method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    /**
     * dispatch, execute and runInThreadMode all delegate to runOnMainThread, so each of them runs
     * its runnable on the main thread.
     */
    public static void dispatch(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public static void execute(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public static void runInThreadMode(Runnable runnable) {
        runOnMainThread(runnable);
    }

    /**
     * 在后台线程执行
     */
    public static void runInBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }
}
