/*
 * Sends SSE failure events to analytics. reportSseEvent packs the failure message, code and
 * request into an extraInfo map inside a trace map that also holds the enum's name, type and
 * level. fillTraceInfo then adds the trace ids, and AnalyticsControl.generateEventSpan receives
 * the result along with the application instance.
 */
package com.jallevio.client.framework.net;

import android.app.Activity;
import android.text.TextUtils;

import com.jallevio.client.common.uibase.app.CommonApplication;
import com.jallevio.client.framework.JallevioFrameworkApplication;

import java.util.HashMap;
import java.util.Map;

import unnamed.AnalyticsControl;

/**
 * HmiSseReportUtil
 *
 */
public class HmiSseReportUtil {

    /**
     * Each constant holds the event name, the event type and the severity level that are copied
     * into the trace map.
     */
    public enum SseEvenInfoEnum {
        SSE_LOG_CONNECT_FAIL("connect_fail", "sse_connect_fail", "ERROR");

        private final String eventName;
        private final String eventType;
        private final String level;

        SseEvenInfoEnum(String eventName, String eventType, String level) {
            this.eventName = eventName;
            this.eventType = eventType;
            this.level = level;
        }
    }

    /**
     * 事件上报
     *
     * @param eventInfoEnum  eventInfoEnum
     * @param failMsg        failMsg
     * @param failCode       failCode
     * @param request        request
     */
    public static void reportSseEvent(SseEvenInfoEnum eventInfoEnum, String failMsg, String failCode, String request) {
        Map<String, Object> extraInfo = new HashMap<>();
        extraInfo.put("failMsg", failMsg);
        extraInfo.put("failCode", failCode);
        extraInfo.put("request", request);
        Map<String, Object> traceInfo  = new HashMap<>();
        traceInfo.put("name", eventInfoEnum.eventName);
        traceInfo.put("eventType", eventInfoEnum.eventType);
        traceInfo.put("level", eventInfoEnum.level);
        traceInfo.put("extraInfo", extraInfo);
        fillTraceInfo(traceInfo);
        AnalyticsControl.generateEventSpan(CommonApplication.getInstance(), traceInfo);
    }

    /**
     * 补充 e2eId 与 parentSpanId
     *
     * @param traceInfo 待上报的事件信息
     */
    public static void fillTraceInfo(Map<String, Object> traceInfo) {
        String[] endpoints = JallevioFrameworkApplication.getInstance2().getEndpoints();
        String e2eId = "";
        String parentSpanId = "";
        // Endpoints are used only when exactly two entries exist: the first becomes e2eId and the
        // second becomes parentSpanId; any other length is ignored.
        if (endpoints != null && endpoints.length == 2 && TextUtils.isEmpty(e2eId)) {
            e2eId = endpoints[0];
            parentSpanId = endpoints[1];
        }

        Activity activity = JallevioFrameworkApplication.getInstance2().getCurrentActivity();
        // When the endpoints gave no e2eId, a new id is generated from the current activity's
        // simple class name; with no activity the id stays "".
        if (TextUtils.isEmpty(e2eId) && activity != null) {
            e2eId = AnalyticsControl.generateE2eId(activity.getClass().getSimpleName());
        }

        // Example: endpoints holding an id and an empty second entry give both keys that same id.
        if (TextUtils.isEmpty(parentSpanId)){
            parentSpanId = e2eId;
        }
        traceInfo.put("e2eId", e2eId);
        traceInfo.put("parentSpanId", parentSpanId);
    }
}
