/*
 * Holds the flush intervals and per-flush item limits for a fast and a slow report queue as a
 * lazily created singleton. init reads the encrypted REPORT_STRATEGY string from shared
 * preferences, descends into its apk object, and overwrites each value only when its key is
 * present. The getters return the current values, which keep the field defaults (1000 ms and 100
 * items fast, 10000 ms and 100 items slow) until init sets them, so callers reading before init
 * see the defaults.
 */
package com.jallevio.client.monitor.manager;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LogManager;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

/**
 * ReportTimeConfig
 ***/
public class ReportTimeConfigManager {
    private static final String TAG = "ReportTimeConfigManager";

    private static final String FAST_QUEUE = "fast_queue";
    private static final String LOW_QUEUE = "low_queue";
    private static final String DURATION = "duration";
    private static final String SIZE = "size";
    private static final String APK = "apk";

    /**
     * Declared volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed object.
     */
    private static volatile ReportTimeConfigManager instance = null;
    // the fast queue to flush data time interval.
    private long flushIntervalFast = 1000;
    // the limit count of fast queue per flush time.
    private int flushOnceLimitCountFast = 100;
    // the low queue to flush data time interval.
    private long flushIntervalSlow = 10 * 1000;
    // the limit count of low queue per flush time.
    private int flushOnceLimitCountSlow = 100;

    private ReportTimeConfigManager() {

    }

    /**
     * getInstance
     *
     * @return ReportTimeConfigManager
     **/
    public static ReportTimeConfigManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check under the class
        // lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ReportTimeConfigManager.class) {
                if (instance == null) {
                    instance = new ReportTimeConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * initData
     ***/
    public void init() {
        String sharedStr = SharedPerformanceManager.getDefaultInstance().getEncryptString("REPORT_STRATEGY", "");
        // An absent or empty stored strategy leaves every default in place.
        if (TextUtils.isEmpty(sharedStr)) {
            return;
        }
        try {
            JSONObject sharedJson = new JSONObject(sharedStr);

            if (!sharedJson.has(APK)) {
                return;
            }
            sharedJson = sharedJson.getJSONObject(APK);

            if (sharedJson.has(FAST_QUEUE)) {
                JSONObject fastJson = sharedJson.getJSONObject(FAST_QUEUE);
                if (fastJson.has(DURATION)) {
                    // duration is stored in seconds and converted to milliseconds, so a duration
                    // of 5 becomes 5000.
                    flushIntervalFast = fastJson.getLong(DURATION) * 1000;
                }
                if (fastJson.has(SIZE)) {
                    flushOnceLimitCountFast = fastJson.getInt(SIZE);
                }
            }

            if (sharedJson.has(LOW_QUEUE)) {
                JSONObject lowJson = sharedJson.getJSONObject(LOW_QUEUE);
                if (lowJson.has(DURATION)) {
                    flushIntervalSlow = lowJson.getLong(DURATION) * 1000;
                }
                if (lowJson.has(SIZE)) {
                    flushOnceLimitCountSlow = lowJson.getInt(SIZE);
                }
            }

        } catch (JSONException e) {
            // A malformed value stops parsing at that point: fields already assigned keep their
            // new values and the rest keep their previous ones.
            LogManager.Companion.logInfo(TAG, "JSONException");
        }

    }

    /**
     * getFlushIntervalFast
     *
     * @return long
     **/
    public long getFlushIntervalFast() {
        return flushIntervalFast;
    }

    /**
     * getFlushIntervalSlow
     *
     * @return long
     **/
    public long getFlushIntervalSlow() {
        return flushIntervalSlow;
    }

    /**
     * getFlushOnceLimitCountFast
     *
     * @return int
     **/
    public int getFlushOnceLimitCountFast() {
        return flushOnceLimitCountFast;
    }

    /**
     * getFlushOnceLimitCountSlow
     *
     * @return int
     **/
    public int getFlushOnceLimitCountSlow() {
        return flushOnceLimitCountSlow;
    }

}
