/*
 * Wraps a private SharedPreferences file for crash-related flags and long values, held as one
 * process-wide instance that stays null until init is called. Every write goes through a single
 * shared editor guarded by a lock and is applied asynchronously. Reads fall back to defaults when
 * the store throws.
 */
package com.huawei.apms;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class CrashPreferences {

    public static CrashPreferences instance;
    public final SharedPreferences.Editor editor;
    public final Lock lock;
    public final SharedPreferences prefs;

    @SuppressLint("CommitPrefEdits")
    public CrashPreferences(Context context) {
        // File name is "apm.crash_v1" followed by the package name.
        this.prefs = context.getSharedPreferences("apm.crash_v1" + context.getPackageName(), Context.MODE_PRIVATE);
        // One editor is created up front and reused by every put, which is why the lock serializes
        // access to it.
        this.editor = this.prefs.edit();
        this.lock = new ReentrantLock();
    }

    /**
     * Only the first call's context is used; later calls leave the existing instance in place.
     */
    public static void init(Context context) {
        synchronized (CrashPreferences.class) {
            if (instance == null) {
                synchronized (CrashPreferences.class) {
                    if (instance == null) {
                        instance = new CrashPreferences(context);
                    }
                }
            }
        }
    }


    public boolean shouldDeleteCacheFile() {
        boolean deleteCacheFiles = false;
        try {
            deleteCacheFiles = this.prefs.getBoolean("crash.delete_cache_file", false);
        } catch (Throwable ignored) {
        }

        return deleteCacheFiles;
    }

    /**
     * An absent flag reads as true, while a failed read reads as false.
     */
    public boolean getFlag(String name) {
        try {
            return this.prefs.getBoolean(name, true);
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * apply writes to disk in the background, so a failed write is not reported to the caller.
     */
    public void putFlag(String name, boolean flag) {
        this.lock.lock();
        try {
            this.editor.putBoolean(name, flag);
            this.editor.apply();
        } finally {
            this.lock.unlock();
        }
    }

    public void putLong(String crashKey, long value) {
        this.lock.lock();
        try {
            this.editor.putLong(crashKey, value);
            this.editor.apply();
        } finally {
            this.lock.unlock();
        }
    }

    /**
     * A missing key and a failed read both return 0.
     */
    public long getLong(String crashTimestamp) {
        try {
            return this.prefs.getLong(crashTimestamp, 0);
        } catch (Throwable th) {
            return 0;
        }
    }
}
