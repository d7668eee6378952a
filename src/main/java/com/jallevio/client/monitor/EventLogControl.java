/*
 * Collects monitoring events into one shared batch queue and uploads them as JSON to the device
 * health endpoint. Callers pass event maps to generateEventReport. It can stamp page and timestamp
 * data, trims oversized fields, converts the map to an event and adds it to the fixed-frequency
 * queue. initReportQueue must run first; until it creates reportQueue, every add and flush returns
 * without doing anything. Before an upload the queue calls canUpload, which runs the privacy,
 * consent, network and process checks. upload then wraps the batch with device and user info and
 * posts it.
 */
package com.jallevio.client.monitor;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpResponse;

import com.jallevio.client.framework.utils2.NetUtil;
import com.jallevio.client.apm.utils.BuildInfoUtils;
import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.monitor.manager.ReportTimeConfigManager;

import java.util.List;
import java.util.Map;

import unnamed.AppGlobals;
import unnamed.BatchReporter;
import unnamed.DateUtils;
import unnamed.DeviceAppInfo;
import unnamed.DeviceInfoHelper;
import unnamed.DeviceUtils;
import unnamed.GsonIgnoreExclusion;
import com.jallevio.client.framework.constant.BaseConstants;
import unnamed.LogManager;
import com.jallevio.client.framework.utils.AppUtils;
import unnamed.PageIdGenerator;
import unnamed.ReportEvent;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.SpanReporter;
import com.jallevio.client.framework.constant.EnvConstants;

public class EventLogControl {
    private static final String TAG = "EventLogControl";
    /**
     * Shared by all static methods here and null until initReportQueue runs; only that method
     * assigns it, and only while it is still null.
     */
    public static BatchReporter reportQueue; //批处理上报
    /**
     * Set by enableSkipMainProcessCheck and cleared by the first isAllowReport call made outside
     * the package-named process, so it lets exactly one such check pass; volatile so a write is
     * seen by every thread.
     */
    public static volatile boolean skipMainProcessCheck = false; // 非主进程时允许放行一次上报

    /**
     * Wraps a batch of events with device, OS, network, timezone and stored user data read at call
     * time, so each upload carries the state from when it is built, not from when its events were
     * queued.
     */
    public static EventLogInfo buildEventLogInfo(List reportEventList) {
        DeviceAppInfo spanReportExecution = SpanReporter.getInstance().getDeviceAppInfo();
        EventLogInfo.BaseInfo baseInfo = new EventLogInfo.BaseInfo();
        baseInfo.setModelVersion(spanReportExecution.getModelVersion());
        baseInfo.setModelBrand(DeviceUtils.getBrand());
        baseInfo.setModelName(BuildInfoUtils.getModel());
        baseInfo.setModelType(BaseConstants.getDeviceType());
        baseInfo.setOsApiVersion(String.valueOf(BuildInfoUtils.getSdkInt()));
        baseInfo.setOs(spanReportExecution.getOs());
        baseInfo.setOsVersion(DeviceInfoHelper.getOsVersion());
        baseInfo.setPortal(BaseConstants.deviceTypeCode);
        // Stored identifiers are read through the encrypted preference store with an empty-string
        // default, so a missing TID or uid is sent as "" rather than left out.
        baseInfo.setTid(SharedPerformanceManager.getInstance(AppGlobals.getApplication()).getEncryptString("TID", ""));
        baseInfo.setPortalVersion(spanReportExecution.getPortalVersion());
        // Bundle version and nQos are always sent empty, and the app type is fixed.
        baseInfo.setBundleVersion("");
        baseInfo.setAppType("jallevio");
        baseInfo.setNt(com.jallevio.client.apm.utils.NetworkUtils.getNetworkType(AppGlobals.getApplication()));
        baseInfo.setnQos("");
        SharedPerformanceManager sharedPreferencesManager = SharedPerformanceManager.getInstance(AppGlobals.getApplication());
        baseInfo.setUid(sharedPreferencesManager.getEncryptString("uid", ""));
        baseInfo.setCpsId(sharedPreferencesManager.getCid());
        baseInfo.setTimezone(String.valueOf(AppUtils.getTimeZoneOffset()));
        EventLogInfo eventLogInfo = new EventLogInfo();
        eventLogInfo.setBaseInfo(baseInfo);
        eventLogInfo.setEvents(reportEventList);
        return eventLogInfo;
    }

    public static HttpRequest createUploadRequest(EventLogInfo eventLogInfo) {
        HttpRequest httpRequest = new HttpRequest();
        Gson gson = new GsonBuilder().setExclusionStrategies(new GsonIgnoreExclusion()).disableHtmlEscaping().create();
        // The path is appended with no separator, so the base URL must end with a slash.
        String url = EnvConstants.getBaseUrl() + "api/v1/device/health";
        httpRequest.setUrl(url)
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .setJsonBody(gson.toJson(eventLogInfo))
                .setResponseClass(String.class);
        BaseUtils.getCookieHeaders(AppGlobals.getApplication(), httpRequest, false);
        return httpRequest;
    }

    /**
     * Returns false only for a null or empty map; otherwise trims in place and returns true.
     * message and request are cut to 500 characters and stack to 1500, so a 2000-character stack
     * keeps its first 1500. Values under these keys that are not Strings are left untouched.
     */
    public static boolean cleanUpParams(Map<String, Object> paramsMap) {
        if (paramsMap == null || paramsMap.isEmpty()) {
            LogManager.logError(TAG, "checkAndCleanUpData paramsMap isEmpty");
            return false;
        }
        if (paramsMap.get("message") instanceof String && ((String) paramsMap.get("message")).length() > 500) {
            paramsMap.put("message", ((String) paramsMap.get("message")).substring(0, 500));
            LogManager.logInfo(TAG, "checkAndCleanUpData message is too long");
        }
        if (paramsMap.get("stack") instanceof String && ((String) paramsMap.get("stack")).length() > 1500) {
            paramsMap.put("stack", ((String) paramsMap.get("stack")).substring(0, 1500));
            LogManager.logInfo(TAG, "checkAndCleanUpData stack is too long");
        }
        if (paramsMap.get("request") instanceof String && ((String) paramsMap.get("request")).length() > 500) {
            paramsMap.put("request", ((String) paramsMap.get("request")).substring(0, 500));
            LogManager.logInfo(TAG, "checkAndCleanUpData request is too long");
        }
        return true;
    }

    /**
     * Does nothing before initReportQueue; otherwise asks the queue to flush everything it holds.
     */
    public static void flushAllQueue() {
        if (reportQueue == null) {
            return;
        }
        LogManager.logInfo(TAG, "flushAllQueue");
        reportQueue.flush();
    }

    /**
     * Same guard as flushAllQueue, but flushes only the fixed-frequency queue that addToFixedQueue
     * fills.
     */
    public static void flushFixedQueue() {
        if (reportQueue == null) {
            return;
        }
        LogManager.logInfo(TAG, "flushFixedQueue");
        reportQueue.flushFixed();
    }

    /**
     * Null or empty maps are dropped before any work. For native callers the map first gets e2eId,
     * pageLocation and a timestamp, then long fields are trimmed; both steps change the caller's
     * map. A JSON round trip through GsonUtils turns the map into an Event, which goes to the
     * fixed queue.
     */
    public static void generateEventReport(Map<String, Object> paramsMap, boolean isNativeCalling) {
        LogManager.logInfo(TAG, "generateEventReport");
        if (paramsMap == null || paramsMap.isEmpty()) {
            LogManager.logInfo(TAG, "generateEventReport paramsMap is null or empty");
            return;
        }
        if (isNativeCalling) {
            generateNativeEventReportData(paramsMap);
        }
        if (!cleanUpParams(paramsMap)) {
            return;
        }
        addToFixedQueue(GsonUtils.fromJson(GsonUtils.toJson(paramsMap), EventLogInfo.Event.class));
    }

    /**
     * Splits the current e2eId on '#'. With at least three parts and a non-empty second part, that
     * part gets "##" if it already contains '-', else "-##": "a#home#x" gives "home-##" and
     * "a#home-tab#x" gives "home-tab##". split drops trailing empties, so "a#home#" has two parts
     * and leaves pageLocation "".
     */
    public static void generateNativeEventReportData(Map<String, Object> paramsMap) {
        LogManager.logInfo(TAG, " generateNativeEventReportData");
        String e2eId = NetUtil.getCurrentE2eId();
        String pageLocation = "";
        // With no current e2eId, a generated id for the "unknown" page is used and the location is
        // fixed to "unknown-##".
        if (TextUtils.isEmpty(e2eId)) {
            e2eId = PageIdGenerator.formatPageId("unknown");
            pageLocation = "unknown-##";
        } else {
            String[] pageArray = e2eId.split("#");
            if (pageArray.length > 2 && !TextUtils.isEmpty(pageArray[1])) {
                pageLocation = pageArray[1].contains("-")
                        ? pageArray[1] + "##"
                        : pageArray[1] + "-##";
            }
        }
        paramsMap.put("e2eId", e2eId);
        paramsMap.put("pageLocation", pageLocation);
        // A timestamp is added only when the key is missing or empty; the cast requires an
        // existing value to be a String.
        if (TextUtils.isEmpty((String) paramsMap.get("timestamp"))) {
            paramsMap.put("timestamp", DateUtils.formatMillis(System.currentTimeMillis()));
        }
    }

    /**
     * Reads the fast and slow flush intervals and per-flush limits from ReportTimeConfigManager on
     * every call. Only the first call creates the queue, so later calls drop their builder and
     * changed settings never reach a queue that already exists.
     */
    public static void initReportQueue() {
        ReportTimeConfigManager eventMonitorManager = ReportTimeConfigManager.getInstance();
        BatchReporter.Builder builder = new BatchReporter.Builder()
                .setFlushIntervalFast(eventMonitorManager.getFlushIntervalFast())
                .setFlushOnceLimitCountFast(eventMonitorManager.getFlushOnceLimitCountFast())
                .setFlushIntervalSlow(eventMonitorManager.getFlushIntervalSlow())
                .setFlushOnceLimitCountSlow(eventMonitorManager.getFlushOnceLimitCountSlow());
        if (reportQueue == null) {
            reportQueue = new BatchReporter<>(builder, new BatchReporter.EventBatcherListener() {
                @Override
                public boolean upload(List list) {
                    // An empty batch counts as a failed upload and makes no request.
                    if (BaseUtils.isListEmpty(list)) {
                        LogManager.logInfo(TAG, "upload: isListEmpty return");
                        return false;
                    }
                    // True only when the server's answer came back with data; a failed batch is
                    // kept for the next round.
                    HttpResponse response = HttpManager.execute(toUploadRequest(toEventLogInfo(list)));
                    return response != null && response.getData() != null;
                }

                @Override
                public boolean canUpload() {
                    return checkReportAllowed();
                }

                @Override
                public void onUploadFinished() {

                }
            });
        }
    }

    /**
     * Checks privacy agreement, experience-improvement consent, network and process in that order;
     * the first failure logs and returns false. The skip flag is therefore used up only when the
     * first three checks pass and the current process is not the one named after the package.
     */
    public static boolean isAllowReport() {
        if (!DeviceInfoHelper.isPrivacyAgreed()) {
            LogManager.logInfo(TAG, "Privacy not Agreed");
            return false;
        }
        Application application = AppGlobals.getApplication();
        if (!BaseUtils.isUxImprovementAgreed(application)) {
            LogManager.logInfo(TAG, "isAllowReport improvementEnable = false");
            return false;
        }
        if (!BaseUtils.isNetworkAvailable(application)) {
            LogManager.logInfo(TAG, "sendDataCheck: isNetworkAvailable false");
            return false;
        }
        if (!AppUtils.isCurrentProcess(application.getPackageName())) {
            if (skipMainProcessCheck) {
                // Clearing the flag here lets just this one call through; the next call from
                // outside that process is refused again.
                skipMainProcessCheck = false;
            } else {
                LogManager.logInfo(TAG, "sendDataCheck: isMainProcess false");
                return false;
            }
        }
        return true;
    }

    /**
     * Static synchronized, so concurrent adds take the class lock and reach the queue one at a
     * time; an event added before initReportQueue is dropped without any log.
     */
    public static synchronized void addToFixedQueue(ReportEvent event) {
        if (reportQueue == null) {
            return;
        }
        LogManager.logInfo(TAG, "addEventInfoToFixedQueue");
        reportQueue.add(event, 3); // 3: 固定频率队列
    }

    /**
     * Used as the queue's canUpload gate; it returns isAllowReport's result unchanged.
     */
    public static boolean checkReportAllowed() {
        return isAllowReport();
    }

    /**
     * Used by the upload callback; builds the batch wrapper through buildEventLogInfo.
     */
    public static EventLogInfo toEventLogInfo(List list) {
        return buildEventLogInfo(list);
    }

    /**
     * Used by the upload callback; builds the POST request through createUploadRequest.
     */
    public static HttpRequest toUploadRequest(EventLogInfo eventLogInfo) {
        return createUploadRequest(eventLogInfo);
    }

    /**
     * Lets the next single report check pass outside the package-named process; see isAllowReport
     * for when the flag is used up.
     */
    public static void enableSkipMainProcessCheck() {
        skipMainProcessCheck = true;
    }
}
