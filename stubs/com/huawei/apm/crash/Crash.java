// Stand-in for the APM crash SDK's crash recorder (com.huawei.apm.crash.Crash, Huawei SDK, not
// served): written from the app's callers. There is no collection server: while collection is on,
// crashes and exceptions are written to the log with the user id and the custom keys. Once collection is
// first switched on, it catches uncaught exceptions, records each as a crash and hands it on to the handler
// that was there before.
package com.huawei.apm.crash;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Crash {
    private static final String TAG = "APMCrash";

    private final Map<String, String> customKeyValues = new LinkedHashMap<>();

    private boolean collectionEnabled = true;

    private String userId;

    /** Whether the uncaught exception handler is installed (once per process). */
    public boolean crashHandlerInstalled;

    public void setCollectionUrl(String url, boolean isHttps, boolean isDefault) {
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void enableCrashCollection(boolean enable) {
        collectionEnabled = enable;
        if (enable && !crashHandlerInstalled) {
            crashHandlerInstalled = true;
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable throwable) {
                    recordCrash(throwable);
                    if (previous != null) {
                        previous.uncaughtException(thread, throwable);
                    }
                }
            });
        }
    }

    public synchronized void setCustomKeyValue(String key, String value) {
        customKeyValues.put(key, value);
    }

    public synchronized void clearCustomKeyValues() {
        customKeyValues.clear();
    }

    /**
     * priority is an android.util.Log priority.
     */
    public void setCustomLogInfo(String message, int priority) {
        Log.println(priority, TAG, message);
    }

    public void recordCrash(Throwable throwable) {
        record("crash", throwable);
    }

    public void recordException(Throwable throwable) {
        record("exception", throwable);
    }

    private synchronized void record(String kind, Throwable throwable) {
        if (collectionEnabled) {
            Log.e(TAG, kind + " of user " + userId + ", keys " + customKeyValues, throwable);
        }
    }

    /**
     * With true, throws at once, to try the crash handling.
     */
    public void testJvmCrash(boolean isNeedTestJvmCrash) {
        if (isNeedTestJvmCrash) {
            throw new RuntimeException("APM test crash");
        }
    }
}
