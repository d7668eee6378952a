/*
 * Wraps HiAnalytics calls so that resume, pause and event reports are sent only when a stored
 * preference allows it. init sets the library's message limit to 2000 and its session timeout to
 * 60.
 */
package com.jallevio.client.service;

import com.jallevio.client.JallevioApplication;
import com.jallevio.client.utils.SharedPerformanceManager;
import android.content.Context;

import com.hianalytics.android.v1.HiAnalytics;

public class HiAnalyticsControl {

    private static final boolean HIANALYTICS_SWITCH = true;

    public static void init() {
        HiAnalytics.setMaxMsg(2000l);
        HiAnalytics.setSessionExpireTimeOut(60L);
    }

    public static void onReport(Context context) {
    }

    public static void onResume(Context context) {
        if (isCanReport()) {
            HiAnalytics.onResume(context);
        }
    }

    public static void onPause(Context context) {
        if (isCanReport()) {
            HiAnalytics.onPause(context);
        }
    }

    public static void onEvent(Context context, String key, String value) {
        if (isCanReport()) {
            Logger.i("HiAnalyticsControl", "HiAnalytics.onEven key:" + key + "  value:" + value);
            HiAnalytics.onEvent(context, key, value);
        }
    }
    
    /**
     * Reporting is allowed by default when no preferences manager is returned; otherwise the
     * answer is the isNotRemindDialog setting.
     */
    private static boolean isCanReport() {
        boolean canReport = true;
        
        SharedPerformanceManager sharedPreferencesManager = SharedPerformanceManager.newInstance(JallevioApplication.getInstance());
        if(sharedPreferencesManager != null){
            canReport = sharedPreferencesManager.isNotRemindDialog();
        }
        
        return canReport;
    }

}
