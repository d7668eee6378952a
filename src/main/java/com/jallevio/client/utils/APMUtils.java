/*
 * Thin wrappers around the monitoring agent: setting the user id does nothing, initialisation only
 * logs that the switch is off, and the WebView hook passes page progress to the agent's JS
 * monitor.
 */
package com.jallevio.client.utils;

import android.content.Context;
import android.webkit.WebView;

import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient;
import com.android.logmaker.LogMaker;

public class APMUtils {
    private static final String TAG = "APMUtils";

    public static void setAPMUserId(Context mContext) {
    }

    /**
     * APM Init
     * @param mContext
     */
    public static void initAPM(Context mContext){
        LogMaker.debug(TAG, "APM switch = false");
    }

    public static void initAPMJSMonitor(WebView webView,int newProgress){
        NBSWebChromeClient.initJSMonitor(webView, newProgress);
    }

}
