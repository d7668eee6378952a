/*
 * Wraps CrashFileManager.runCacheCleanup for one manager as a Runnable so it can run on another
 * thread.
 */
package com.huawei.apms;

public class CacheCleanupRunnable implements Runnable {
    public final CrashFileManager cache;

    public CacheCleanupRunnable(CrashFileManager crashFileManager) {
        this.cache = crashFileManager;
    }

    @Override
    public void run() {
        CrashFileManager.runCacheCleanup(this.cache);
    }
}
