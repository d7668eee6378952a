/*
 * Runs a task on the shared pool's HTTP queue, or on a new standalone thread while the pool
 * reports busy.
 */
package com.jallevio.client.framework.base;

/**
 * HttpManager逻辑的基类
 *
 */
public class BaseHttpManager {
    public static void startThread(Runnable runnable) {
        if (!JallevioThreadPool.isBusy()) {
            JallevioThreadPool.submitForHttpRequest(runnable);
        } else {
            Thread thread = new Thread(runnable);
            thread.start();
        }
    }
}
