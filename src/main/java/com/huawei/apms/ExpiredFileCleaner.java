/*
 * Deletes cached crash files whose name holds a timestamp more than five days old, then tells the
 * manager that cleanup has ended. It lists the manager's cache directory, walks the list from the
 * last entry toward the first, and stops at the first recent file.
 */
package com.huawei.apms;

import com.huawei.apm.crash.log.AgentLog;

import java.io.File;
import java.util.List;

public class ExpiredFileCleaner implements Runnable {
    public final CrashFileManager cache;

    public ExpiredFileCleaner(CrashFileManager crashFileManager) {
        this.cache = crashFileManager;
    }

    @Override
    public void run() {
        try {
            List<File> fileList = this.cache.listCacheFiles(this.cache.cacheDir);
            CrashFileManager.agentLog.info("cache file count before clearExceedTimeFile is: " + fileList.size());
            // Walking backward and breaking at the first recent file removes every expired file
            // only when the oldest files are at the end of the list; an expired file listed before
            // a recent one is kept.
            for (int i = fileList.size() - 1; i >= 0; i--) {
                File file = fileList.get(i);
                // The third "_"-separated part of the file name is its creation time in milliseconds
                String[] splitFileName = file.getName().split("_");
                if (splitFileName.length >= 3) {
                    // Stop at the first file that is not older than five days
                    if (System.currentTimeMillis() - Long.valueOf(splitFileName[2]) <= 432000000L) {
                        break;
                    }
                    file.delete();
                }
            }
        } catch (Exception e) {
            AgentLog log = CrashFileManager.agentLog;
            CrashLogUtil.logError(e, CrashLogUtil.newBuilder("clear exceed time files failed. Cause: "), log);
        }
        // Runs after success and after failure, so the manager is told either way.
        this.cache.onCleanupFinished();
    }
}
