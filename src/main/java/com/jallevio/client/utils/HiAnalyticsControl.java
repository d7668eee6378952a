/*
 * Gates calls to the HiAnalytics SDK behind a constant switch and a per-user preference read
 * through SharedPerformanceManager. onResume and onPause forward activity lifecycle timing. The
 * onEvent overloads send an event name with a value built one of three ways: a JSON-serialized
 * map, a JSON-serialized HiAnalyticsEntity carrying common fields plus the content map, or a raw
 * string. init sets the SDK's message cache limit and session timeout.
 */
package com.jallevio.client.utils;

import android.content.Context;

import com.hianalytics.android.v1.HiAnalytics;
import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.jallevio.client.common.entities.HiAnalyticsContent;
import com.jallevio.client.storage.entities.HiAnalyticsEntity;

import java.util.HashMap;

/**注释：用于控制数据上报*/
public class HiAnalyticsControl {
    /**
     * Constant master switch checked first by the lifecycle and event methods; setting it false
     * stops all forwarding without touching callers.
     */
    private static final boolean HIANALYTICS_SWITCH = true;
    /**
     * 初始化
     */
    public static void init() {
        // 设置数据采集缓存最大数
        HiAnalytics.setMaxMsg(2000);
        // 设置超时时间
        HiAnalytics.setSessionExpireTimeOut(30);
    }

    /**
     * 是否允许上报
     *
     * @param context --
     * @return true -- false--
     */
    private static boolean isCanReport(Context context) {
        SharedPerformanceManager sharedPerformanceManager = null;
        // Reporting defaults to allowed when no manager is obtained; otherwise the stored
        // isNotRemindDialog flag decides.
        sharedPerformanceManager = SharedPerformanceManager.newInstance(context);
        boolean reportCommon = true;
        if (null != sharedPerformanceManager) {
            reportCommon = sharedPerformanceManager.isNotRemindDialog();
        }
        return reportCommon;
    }

    /**
     * 上报
     *
     * @param context --
     */
    public static void onReport(Context context) {
    }

    /**
     * 统计activity 从后台返回前台的时间
     *
     * @param context --
     */
    public static void onResume(Context context) {
        if (HIANALYTICS_SWITCH) {
            if (isCanReport(context)) {
                HiAnalytics.onResume(context);
            }
        }
    }

    /**
     * 统计activity 从前台到后台的时间
     *
     * @param context --
     */
    public static void onPause(Context context) {
        if (HIANALYTICS_SWITCH) {
            if (isCanReport(context)) {
                HiAnalytics.onPause(context);
            }
        }
    }

    /**
     * 统计事件 特殊事件上报
     *
     * @param event     --
     * @param context   --
     * @param hashToMap --
     */
    public static void onEvent(Context context, String event,
                               HashMap<String, Object> hashToMap) {
        if (HIANALYTICS_SWITCH) {
            String key = "";
            if (isCanReport(context)) {
                // An empty map sends nothing, so an event with no parameters has to use the String
                // overload to be reported.
                if (!hashToMap.isEmpty()) {
                    try {
                        key = GsonUtils.toJson(hashToMap);
                        Logger.i("HiAnalyticsControl_New", "key:" + event + " value:" + key);
                        HiAnalytics.onEvent(context, event, key);
                    } catch (Exception e) {
                        Logger.e("HiAnalyticsControl_New", "onEvent :" + e.toString());
                    }
                }
            }
        }
    }

    /**
     * 统计事件 特殊事件上报新的数据格式
     *
     * @param hiAnalyticsContent --
     */
    public static void onEvent(Context context, String event,
                               HiAnalyticsContent hiAnalyticsContent) {
        if (HIANALYTICS_SWITCH) {
            String key = "";
            if (isCanReport(context)) {

                // The shared entity is refreshed with set(context) on each call and only CONTENT
                // is replaced before serializing, so its common fields reflect the context at send
                // time.
                HiAnalyticsEntity hiEntity = HiAnalyticsEntity
                        .getInstance(context);
                hiEntity.set(context);
                hiEntity.CONTENT = hiAnalyticsContent.getMap();
                try {
                    key = GsonUtils.toJson(hiEntity);
                    Logger.i("HiAnalyticsControl_New", "key:" + event + " value:" + key);
                    HiAnalytics.onEvent(context, event, key);
                } catch (Exception e) {
                    Logger.e("HiAnalyticsControl_New", "onEvent :" + e.toString());
                }

            }
        }
    }

    /**
     * 统计事件 特殊事件上报新的数据格式
     *
     * @param value ,context
     */
    public static void onEvent(Context context, String event, String value) {
        if (HIANALYTICS_SWITCH) {
            if (isCanReport(context)) {
                Logger.i("HiAnalyticsControl", "HiAnalytics.onEven key:" + event + "  value:" + value);
                // The value is passed through as is, with no JSON conversion and no exception
                // handling, unlike the other overloads.
                HiAnalytics.onEvent(context, event, value);

            }
        }
    }
}
