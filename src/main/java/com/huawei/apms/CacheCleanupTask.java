/*
 * TimerTask form of the same cleanup, so a java.util.Timer can run
 * CrashFileManager.runCacheCleanup on one manager, once or repeatedly.
 */
package com.huawei.apms;

import java.util.TimerTask;

public class CacheCleanupTask extends TimerTask {
    public final CrashFileManager cache;

    public CacheCleanupTask(CrashFileManager crashFileManager) {
        this.cache = crashFileManager;
    }

    @Override
    public void run() {
        CrashFileManager.runCacheCleanup(this.cache);
    }
}
