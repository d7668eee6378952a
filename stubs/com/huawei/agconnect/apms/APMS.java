/*
 * Stand-in for AppGallery Connect's performance monitor (com.huawei.agconnect.apms.APMS, Huawei SDK,
 * not served). Nothing is sent: while collection is enabled, what the instrumentation reports is
 * recorded in the local log under the tag "APMS".
 */
package com.huawei.agconnect.apms;

import android.util.Log;

public class APMS {
    private static final APMS INSTANCE = new APMS();

    private volatile String collectionUrl;

    private volatile boolean collectionEnabled;

    private volatile boolean anrMonitorEnabled;

    private volatile boolean webViewMonitorEnabled;

    public static APMS getInstance() {
        return INSTANCE;
    }

    public void setCollectionUrl(String collectionUrl) {
        this.collectionUrl = collectionUrl;
    }

    public void enableCollection(boolean enable) {
        collectionEnabled = enable;
    }

    public void enableAnrMonitor(boolean enable) {
        anrMonitorEnabled = enable;
    }

    public void enableWebViewMonitor(boolean enable) {
        webViewMonitorEnabled = enable;
    }

    /** Records one measurement locally while collection is on. */
    public void record(String kind, String detail) {
        if (!collectionEnabled) {
            return;
        }
        if ("webview".equals(kind) && !webViewMonitorEnabled) {
            return;
        }
        Log.i("APMS", kind + " " + detail);
    }
}
