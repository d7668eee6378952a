/*
 * Loads crash-collection switches once from CrashPreferences into one lazily created, process-wide
 * instance. Collection counts as enabled only when both the preference flag and the user flag are
 * true. The values are read only in the constructor, and this class never rereads them.
 */
package com.huawei.apms;

public class CrashConfig {

    public boolean enableCollection;
    public boolean enableCollectionByUser;
    public boolean enableDefault;
    public static volatile CrashConfig instance;

    public CrashConfig() {
        enableCollection = CrashPreferences.instance.getFlag("crash.enable_collection");
        enableCollectionByUser = CrashPreferences.instance.getFlag("crash.enable_collection_by_user");
        // enableDefault mirrors shouldDeleteCacheFile; CrashUploadManager.upload hands crash files
        // to the crash handler's cache only when it is false.
        enableDefault = CrashPreferences.instance.shouldDeleteCacheFile();
    }

    public static CrashConfig getInstance() {
        if (instance == null) {
            synchronized (CrashConfig.class) {
                // The second null check inside the lock stops two threads that both passed the
                // first check from each building an instance.
                if (instance == null) {
                    instance = new CrashConfig();
                }
            }
        }
        return instance;
    }

    public boolean isCollectionEnabled() {
        return enableCollectionByUser && enableCollection;
    }
}
