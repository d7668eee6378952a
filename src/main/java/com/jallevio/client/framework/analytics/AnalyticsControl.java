/*
 * Static front for analytics and tracing calls that forwards each request to one pluggable
 * IMonitor set through setImpl. Every entry point writes an info log line, then calls the monitor
 * only when one has been set; the string-returning calls give an empty string otherwise.
 * generateEventSpan also checks the event for a JS error and, if found, sends an extra analytics
 * event and a business report through RnBusinessReportProxy.
 */
package com.jallevio.client.framework.analytics;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.rn.react.crashrecord.RnBusinessReportProxy;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 统计打点控制
 */
public class AnalyticsControl {
    /**
     * Shared by all static methods; null until setImpl runs, and setImpl replaces it outright, so
     * most calls made before then only log.
     */
    public static IMonitor monitor;

    /**
     * interface Monitor
     */
    public interface IMonitor {
        /**
         * Implemented elsewhere; each method matches a static forwarder below, and the strings
         * returned by hmiLog and generateE2eId pass straight back to callers.
         */
        void generateSpan(Context con, Map<String, Object> params);

        void generateEventSpan(Context con, Map<String, Object> params);

        String hmiLog(Context con, Map<String, Object> params);

        String generateE2eId(String url);

        void removeUselessSpan(String e2eId);

        /**
         * onEvent onEventWithContent
         *
         * @param context     context
         * @param eventID     eventID
         * @param userContent userContent
         */
        void onEventWithContent(Context context, String eventID, AnalyticsContent userContent);

        /**
         *
         * onEventWithMap
         *
         * @param map map
         */
        void onEventWithMap(Context con, String hiAnalytics, LinkedHashMap map);

        void onEvent(Context context, String hiAnalytics, String str);

        void onAgcBusinessReport(Context context, Map<String, String> params);
    }


    /**
     * 生成span
     *
     * @param context context
     * @param params  params
     */
    public static void generateSpan(Context context, Map<String, Object> params) {
        LogMaker.Companion.info("AnalyticsControl", "generateSpan");
        if (monitor != null) {
            monitor.generateSpan(context, params);
        }
    }


    /**
     * 生成事件span
     *
     * @param context context
     * @param params  params
     */
    public static void generateEventSpan(Context context, Map<String, Object> params) {
        LogMaker.Companion.info("AnalyticsControl", "generateEventSpan");
        if (monitor != null) {
            monitor.generateEventSpan(context, params);
        }
        // Runs whether or not a monitor is set; the inner analytics event then needs the monitor,
        // but the business report does not.
        reportRnJsException(params);
    }


    /**
     * 生成e2eId
     *
     * @param url url
     * @return 返回e2e
     */
    public static String generateE2eId(String url) {
        LogMaker.Companion.info("AnalyticsControl", "generateE2eId");
        // Stays empty when no monitor is set; a monitor's own result, null included, is returned
        // as it is.
        String e2e = "";
        if (monitor != null) {
            e2e = monitor.generateE2eId(url);
        }
        return e2e;
    }


    /**
     * 移除无用的span
     *
     * @param e2eId e2e
     */
    public static void removeUselessSpan(String e2eId) {
        LogMaker.Companion.info("AnalyticsControl", "removeUselessSpan");
        if (monitor != null) {
            monitor.removeUselessSpan(e2eId);
        }
    }


    /**
     * hmi日志
     *
     * @param con    context
     * @param params params
     * @return 返回hmi
     */
    public static String hmiLog(Context con, Map<String, Object> params) {
        LogMaker.Companion.info("AnalyticsControl", "hmiLog");
        String hmi = "";
        if (monitor != null) {
            hmi = monitor.hmiLog(con, params);
        }
        return hmi;
    }


    /**
     * onEvent
     *
     * @param context     context
     * @param hiAnalytics hiAnalytics
     * @param str         str
     */
    public static void onEventWithValue(Context context, String hiAnalytics, String str) {
        LogMaker.Companion.info("AnalyticsControl", "onEvent 2");
        if (monitor != null) {
            monitor.onEvent(context, hiAnalytics, str);
        }
    }


    /**
     * onEvent
     *
     * @param con         con
     * @param hiAnalytics hiAnalytics
     * @param map         map
     */
    public static void onEventWithMap(Context con, String hiAnalytics, LinkedHashMap map) {
        LogMaker.Companion.info("AnalyticsControl", "onEvent");
        if (monitor != null) {
            monitor.onEventWithMap(con, hiAnalytics, map);
        }
    }


    /**
     * onEvent onEventWithContent
     *
     * @param context     context
     * @param eventID     eventID
     * @param userContent userContent
     */
    public static void onEventWithContent(Context context, String eventID, AnalyticsContent userContent) {
        LogMaker.Companion.info("AnalyticsControl", "onEvent 3");
        if (monitor != null) {
            monitor.onEventWithContent(context, eventID, userContent);
        }
    }


    /**
     * agc 业务上报
     *
     * @param params params
     */
    public static void onAgcBusinessReport(Context context, Map<String, String> params) {
        LogMaker.Companion.info("AnalyticsControl", "onAgcBusinessReport");
        if (monitor != null) {
            monitor.onAgcBusinessReport(context, params);
        }
    }


    /**
     * 事件类型为js错误时上报RN异常
     *
     * @param params params
     */
    public static void reportRnJsException(Map<String, Object> params) {
        try {
            // String.valueOf turns a missing eventType into the text "null", which simply fails
            // the match; a null params map throws and lands in the catch below.
            String eventType = String.valueOf(params.get("eventType"));
            if (TextUtils.equals(eventType,"js_error_fail")) {
                // Unchecked cast; a value of another type throws ClassCastException, which the
                // catch logs and swallows.
                Map<String, String> extraInfo = (Map<String, String>) params.get("extraInfo");
                Map<String,String> paramsMap = new HashMap<>();
                if (extraInfo != null) {
                    paramsMap.put("exception",extraInfo.get("info"));
                }
                // The map is copied before exceptionType is added, so the analytics event carries
                // only exception. Example: extraInfo {info: "boom"} sends {exception: "boom"} here
                // and {exception: "boom", exceptionType: "RNJSException"} to the proxy; with no
                // extraInfo neither map has exception.
                onEventWithMap(BaseApplication.getApplication(), "910000028",
                        new LinkedHashMap<>(paramsMap));
                paramsMap.put("exceptionType","RNJSException");
                RnBusinessReportProxy.getInstance().report(null, paramsMap);
                LogMaker.Companion.info("AnalyticsControl", "reportRNJSException");
            }
        } catch (Exception e) {
            LogMaker.Companion.info("AnalyticsControl", "reportRNJSException error");
        }
    }
    /**
     * set impl
     *
     * @param monitorImpl monitorImpl
     */
    public static void setImpl(IMonitor monitorImpl) {
        LogMaker.Companion.info("AnalyticsControl", "setImpl");
        monitor = monitorImpl;
    }
}
