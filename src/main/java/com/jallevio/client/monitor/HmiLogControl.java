/*
 * Collects performance spans and exception events, holds begun spans until they end, and hands
 * finished spans to a shared BatchReporter that uploads them as one JSON batch. Spans arrive in
 * two ways. React Native callers open and close spans through generateSpanFromRn, kept in the
 * static spanInfoList meanwhile. HTTP or method measures and custom events are built complete and
 * queued at once. Uploads go ahead only if canSendData passes: user consent, a configured daily
 * limit, a stored retry-after time, a per-day upload count in "time&count" form, network and
 * process checks. initReporter must run before anything is queued, and setPageReportMax before
 * reportPendingSpans does anything.
 */
package com.jallevio.client.monitor;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpResponse;

import com.jallevio.client.apm.utils.BuildInfoUtils;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.apm.utils.EmuiUtils;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.manager.GeneralActivitySpan;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.monitor.HmiLogSpanInfo.AnnotationInfo;
import com.jallevio.client.monitor.HmiLogSpanInfo.ApiSpan;
import com.jallevio.client.monitor.HmiLogSpanInfo.E2eExceptionInfo;
import com.jallevio.client.monitor.HmiLogSpanInfo.EventSpan;
import com.jallevio.client.monitor.HmiLogSpanInfo.ExceptionSpan;
import com.jallevio.client.monitor.HmiLogSpanInfo.ExtraSpanInfo;
import com.jallevio.client.monitor.manager.ReportTimeConfigManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.DeviceUtils;
import unnamed.GsonIgnoreExclusion;
import unnamed.AppGlobals;
import com.jallevio.client.framework.utils2.PullUpUtils;
import com.jallevio.client.framework.constant.EnvConstants;
import unnamed.ReportEvent;
import unnamed.DateUtils;
import unnamed.ErrorEvent;
import unnamed.NumberParser;
import unnamed.BatchReporter;
import unnamed.LogManager;

public class HmiLogControl {
    /**
     * Created once by initReporter; enqueueSpan and flushBatch do nothing while it is null, so
     * spans built before initialisation are dropped.
     */
    public static BatchReporter batchReporter;
    /**
     * Spans opened by a "begin" stage wait here until updateSpanForEndpoint matches and removes
     * them, or removeSpansByE2eId or clearSpans drops them. It is public and not final, so the
     * null checks in isSpanListUninitialized guard against it being replaced with null.
     */
    public static List<HmiLogSpanInfo> spanInfoList = new ArrayList<>();
    /**
     * rn activity 页面前缀
     */
    private static final String PREFIX_ACTIVITY = "page#rn_activity-";
    /**
     * 通用页面前缀
     */
    public static final String PREFIX_PAGE = "page#";

    /**
     * getSpanType types any span whose name is in this list as "method". Names not listed, apart
     * from "entry", are typed "http".
     */
    public static List<String> reportEventNames = new ArrayList<String>() {
        // Needed because the double-brace initialiser makes an anonymous, serialisable subclass of
        // ArrayList.
        private static final long serialVersionUID = 6627093144759140223L;
        {
            add("firstScreen");
            add("finalScreen");
            add("appStartup");
            add("click");
            add("sliding");
            add("proc");
            add("splash");
            add("home");
            add("rnActivityClick");
            add("rnBundleLoad");
            add("rnActivityLoad");
            add("imageLoad");
        }
    };

    /**
     * Integer.MIN_VALUE marks the limit as not yet configured, so reportPendingSpans does nothing
     * until setPageReportMax runs. Any value below 1 makes isReportAllowed refuse reporting.
     */
    public static int maxReportTimes = Integer.MIN_VALUE;
    /**
     * The default is 0, so every span passes the threshold until setPageReportRttMill is called.
     */
    public static long rttThreshold;

    /**
     * A one-shot pass that lets a single canSendData check succeed outside the main process.
     * canSendData resets it to false as soon as it is used.
     */
    public static volatile boolean forceReport = false;

    /**
     * 页面上报次数上限（白名单 page_report_hmi_log_max）
     */
    public static void setPageReportMax(int max) {
        // Same effect as setMaxReportTimes. Until it is called with a value of 1 or more,
        // isReportAllowed refuses every upload.
        maxReportTimes = max;
    }

    /**
     * 页面上报耗时门限（白名单 page_report_hmi_log_rttmill）
     */
    public static void setPageReportRttMill(int rttMill) {
        // The int is widened to long. Both generateSpanForHttpRequest and updateSpanForEndpoint
        // compare measured durations against it.
        rttThreshold = rttMill;
    }

    /**
     * 判断当前是否允许上报缓存的数据
     */
    public static boolean canSendData() {
        // Checks run from cheapest to most involved, and the first failure returns false. The
        // BatchReporter reaches this through canSendBatch before every upload.
        Application application = AppGlobals.getApplication();
        if (!isReportAllowed(application)) {
            LogManager.Logger.info("HmiLogControl", "disallow to report");
            return false;
        }

        long current = System.currentTimeMillis();
        SharedPerformanceManager spm = SharedPerformanceManager.getInstance(application);
        // "hmi_retry_after" holds an absolute epoch-millisecond time. Until the clock passes it,
        // uploads are held back; the default of 0 never blocks.
        long retryAfter = spm.getEncryptLong("hmi_retry_after",  0L);
        if (current < retryAfter) {
            LogManager.Logger.info("HmiLogControl", "flow control, remain time: " + (retryAfter - current));
            return false;
        }

        // Reads the stored daily count through computeRecordNum. A result of 0 means today's limit
        // is used up.
        if (!hasRecordsToUpload(application)) {
            LogManager.Logger.info("HmiLogControl", "disallow to report for recordNum == 0");
            return false;
        }

        if (!BaseUtils.isNetworkAvailable(application)) {
            LogManager.Logger.info("HmiLogControl", "sendDataCheck: isNetworkAvailable false");
            return false;
        }

        // Outside the main process an upload goes ahead only if enableForceReport was called since
        // the last check. Clearing the flag here means the next check from that process fails
        // again.
        if (!AppUtils.isCurrentProcess(application.getPackageName())) {
            if (forceReport) {
                forceReport = false;
            } else {
                LogManager.Logger.info("HmiLogControl", "sendDataCheck: isMainProcess false");
                return false;
            }
        }
        return true;
    }

    /**
     * Drops every pending span in the chain with this e2eId. Each pending span must have a
     * non-null e2eId, since equals is called on it; spans added by generateSpanFromRn always have
     * one.
     */
    public static synchronized void removeSpansByE2eId(String e2eId) {
        if (spanInfoList == null) {
            return;
        }
        Iterator<HmiLogSpanInfo> iterator = spanInfoList.iterator();
        while (iterator.hasNext()) {
            HmiLogSpanInfo item = iterator.next();
            if (item.getApi().getE2eId().equals(e2eId)) {
                iterator.remove();
            }
        }
    }

    /**
     * @param context 上下文
     */
    public static synchronized void reportPendingSpans(Context context) {
        // Returns at once while maxReportTimes still has its sentinel value. Once it is
        // configured, a failed isReportAllowed check discards all pending begun spans, so spans
        // never end after consent is withdrawn.
        if (maxReportTimes == Integer.MIN_VALUE) {
            LogManager.Logger.debug("HmiLogControl", "reportHmiLogInfoNowForEventSpan hmiLogMaxNum uninitialized.");
            return;
        }

        if (!isReportAllowed(context)) {
            LogManager.Logger.info("HmiLogControl", "disallow to report");
            clearSpans();
            return;
        }
    }

    /**
     * Called through onUploadFinished once the BatchReporter finishes an upload. Debug mode leaves
     * the record untouched, in line with hasRecordsToUpload always passing there.
     */
    public static void updateRecordAfterUpload(Context context) {
        if (EnvConstants.isDebugMode()) {
            return;
        }
        SharedPerformanceManager spm = SharedPerformanceManager.getInstance(context);
        String reportRecord = spm.getEncryptString("hmi_report_record", "");
        // The stored value is replaced by "<now>&<next count>". With maxReportTimes 3 and a record
        // from today ending in "&1", the new record ends in "&2".
        int recordNum = computeRecordNum(reportRecord);
        long lastReportTime = System.currentTimeMillis();
        LogManager.Logger.info("APM", "after upload: newRecordNum " + recordNum);
        String newReportRecord = lastReportTime + "&" + recordNum;
        spm.putEncryptedString("hmi_report_record", newReportRecord);
    }

    public static void fillAnnotation(HmiLogSpanInfo.AnnotationInfo annotation, String spanType, ExtraSpanInfo extraSpanInfo, String async) {
        annotation.setSpanType(spanType);
        // Empty or null async becomes null, so the field stays unset. Otherwise
        // Boolean.parseBoolean yields true only for "true" in any letter case; for example "yes"
        // gives false.
        annotation.setAsync(TextUtils.isEmpty(async) ? null : Boolean.parseBoolean(async));
        annotation.setExtra(extraSpanInfo);
    }

    public static void fillApiSpan(ApiSpan apiSpan, String e2eId, String parentSpanId, String name,
            HmiLogSpanInfo.AnnotationInfo annotation) {
        apiSpan.setE2eId(e2eId);
        apiSpan.setName(name);
        apiSpan.setParentSpanId(parentSpanId);
        apiSpan.setAnnotation(annotation);
    }

    /**
     * Copies an ErrorEvent into the span payload. The message is cut to at most 1000 characters
     * and the stack to 5000, so a 1500-character message keeps its first 1000. Null message, stack
     * or request leave those fields unset.
     */
    public static void fillExceptionInfo(E2eExceptionInfo e2eExceptionInfo, ErrorEvent exceptionInfo, ExceptionSpan exceptionSpan) {
        e2eExceptionInfo.setLevel(exceptionInfo.getLevel());
        e2eExceptionInfo.setName(exceptionInfo.getName());
        if (exceptionInfo.getMessage() != null) {
            e2eExceptionInfo
                    .setMessage(exceptionInfo.getMessage().substring(0, Math.min(exceptionInfo.getMessage().length(), 1000)));
        }
        if (exceptionInfo.getStack() != null) {
            e2eExceptionInfo
                    .setStack(exceptionInfo.getStack().substring(0, Math.min(exceptionInfo.getStack().length(), 5000)));
        }
        if (exceptionInfo.getRequest() != null) {
            e2eExceptionInfo.setRequest(exceptionInfo.getRequest());
        }
        e2eExceptionInfo.setSpan(exceptionSpan);
    }

    public static void fillExceptionSpan(ExceptionSpan exceptionSpan, String e2eId, String parentSpanId, String spanId,
            HmiLogSpanInfo.AnnotationInfo annotation) {
        exceptionSpan.setE2eId(e2eId);
        exceptionSpan.setSpanId(spanId);
        exceptionSpan.setParentSpanId(parentSpanId);
        exceptionSpan.setAnnotation(annotation);
    }

    public static void fillEventSpan(EventSpan eventSpan, String category, E2eExceptionInfo e2eExceptionInfo) {
        eventSpan.setCategory(category);
        eventSpan.setInfo(e2eExceptionInfo);
    }

    /**
     * Only a String tag is copied; any other type, or a missing key, leaves the event tag unset.
     */
    public static void setEventTag(EventSpan eventSpan, Map<String, Object> log) {
        if (log.get("tag") instanceof String) {
            eventSpan.setTag((String) log.get("tag"));
        }
    }

    /**
     * With true the span is complete: it gets its timestamp and goes straight to the reporter.
     * With false it joins spanInfoList as a begun span. Its beginTime, set in fillCommonInfo, is
     * later used by updateSpanForEndpoint to work out the duration.
     */
    public static void addApiSpan(Context context, ApiSpan apiSpan, boolean isReportTimeRttMillChange) {
        HmiLogSpanInfo hmiLogSpanInfo = new HmiLogSpanInfo();
        fillCommonInfo(context, hmiLogSpanInfo);
        hmiLogSpanInfo.setApi(apiSpan);
        if (isReportTimeRttMillChange) {
            hmiLogSpanInfo.setTimeStamp();
            enqueueSpan(hmiLogSpanInfo);
        } else {
            spanInfoList.add(hmiLogSpanInfo);
        }
    }

    public static void addEventSpan(Context context, EventSpan eventSpan) {
        HmiLogSpanInfo hmiLogSpanInfo = new HmiLogSpanInfo();
        fillCommonInfo(context, hmiLogSpanInfo);
        // Event spans are never kept pending; they are typed "event", stamped and queued in one
        // step.
        hmiLogSpanInfo.setType("event");
        hmiLogSpanInfo.setEvent(eventSpan);
        hmiLogSpanInfo.setTimeStamp();
        enqueueSpan(hmiLogSpanInfo);
    }

    /**
     * Fills device, user and network fields common to every span. It also records the current time
     * as beginTime, which is the start point for durations of pending spans.
     */
    public static void fillCommonInfo(Context context, HmiLogSpanInfo hmiLogSpanInfo) {
        hmiLogSpanInfo.setPortalVersion(DeviceUtils.getVersionName(context));
        hmiLogSpanInfo.setTid(BaseUtils.getShareTid(context));
        SharedPerformanceManager configSp = SharedPerformanceManager.getInstance(context);
        hmiLogSpanInfo.setUid(configSp.getEncryptString("uid", ""));
        // 事件发生时间
        hmiLogSpanInfo.setBeginTime(System.currentTimeMillis());
        if (EmuiUtils.isHarmonyOs()) {
            hmiLogSpanInfo.setOs("HarmonyOS");
            // Only the HarmonyOS branch sets a display version; on Android, osv is left unset.
            hmiLogSpanInfo.setOsv(EmuiUtils.getDisplayVersion());
        } else {
            hmiLogSpanInfo.setOs("Android");
        }
        hmiLogSpanInfo.setOuv(BuildInfoUtils.getRelease());
        String nwt = com.jallevio.client.apm.utils.NetworkUtils.getNetworkType(context);
        // A blank network type is stored as an empty string rather than passed through.
        hmiLogSpanInfo.setNt(BaseUtils.isBlankString(nwt) ? "" : nwt);
    }

    /**
     * Closes one begun span. It is reached from generateSpanFromRn, which holds the class lock
     * while this walks spanInfoList. reportNow is accepted but not read here.
     */
    public static void updateSpanForEndpoint(Context context, String spanId, String name, String e2eId, Map<String, Object> extraInfo, String reportNow) {
        if (isSpanListUninitialized()) {
            return;
        }
        // 1.根据spanId匹配span
        // 2.spanId为空时, 根据name和e2eId匹配span
        Iterator<HmiLogSpanInfo> iterator = spanInfoList.iterator();
        long rttMill = 0;
        while (iterator.hasNext()) {
            HmiLogSpanInfo item = iterator.next();
            // A span matches when its spanId equals the given one. When the given spanId is empty
            // or null, it matches on name and e2eId together instead. For example, spanId null,
            // name "click" and e2eId "a1" match the first pending "click" span in chain "a1".
            if (!item.getApi().getSpanId().equals(spanId)
                    && (!TextUtils.isEmpty(spanId) || !item.getApi().getName().equals(name) || !item.getApi().getE2eId().equals(e2eId))) {
                continue;
            }
            // Removed before any filtering decision, so a matched span leaves the pending list
            // even when it is too fast to report.
            iterator.remove();
            fillExtraSpanInfo(item.getApi().getAnnotation().getExtra(), extraInfo);
            long startTime = item.getBeginTime();
            // Duration is measured from beginTime, set when the span was added: a span begun at
            // 1000 ms and closed at 1450 ms has rttMill 450.
            rttMill = System.currentTimeMillis() - startTime;
            LogManager.Logger.info("HmiLogControl", "updateSpanForEndpoint e2eId:" + e2eId + " spanId:" + spanId + " name:" + name + " rttMill:" + rttMill);
            // An ending "appStartup" span is discarded unless the pull-up type is 3. This returns
            // from the whole method, so reportRnActivityEntry is skipped too.
            if ("appStartup".equals(name) && PullUpUtils.getPullUpType() != 3) {
                return;
            }
            // Spans faster than rttThreshold are dropped. With a threshold of 500, a 450 ms span
            // is not queued.
            if (rttMill >= rttThreshold) {
                item.getApi().setRttMill(rttMill);
                item.setTimeStamp();
                enqueueSpan(item);
            }
            // Only the first matching span is closed per call.
            break;
        }

        // Runs after the loop whether or not a span matched, so an "entry" end can trigger the
        // activity entry report even if its span was already removed.
        reportRnActivityEntry(name, e2eId);
    }

    /**
     * Copies only known keys whose values have the expected types: Strings for the text fields and
     * an Object[] for tag. Values of other types are ignored without error. A null map leaves
     * extraSpanInfo as it was.
     */
    public static void fillExtraSpanInfo(ExtraSpanInfo extraSpanInfo, Map<String, Object> measure) {
        if (measure == null) {
            return;
        }
        // 类别
        if (measure.get("category") instanceof String) {
            extraSpanInfo.setCategory((String) measure.get("category"));
        }

        // 页面标题
        if (measure.get("pageTitle") instanceof String) {
            extraSpanInfo.setPageTitle((String) measure.get("pageTitle"));
        }

        // 页面id
        if (measure.get("instanceId") instanceof String) {
            extraSpanInfo.setInstanceId((String) measure.get("instanceId"));
        }

        // 页面名称
        if (measure.get("instanceName") instanceof String) {
            extraSpanInfo.setInstanceName((String) measure.get("instanceName"));
        }

        if (measure.get("tag") instanceof Object[]) {
            extraSpanInfo.setTag((Object[]) measure.get("tag"));
        }
    }

    /**
     * Synchronized so that spans from different callers reach the reporter one at a time. The
     * second argument passed to add is always 2 here.
     */
    public static synchronized void enqueueSpan(ReportEvent event) {
        if (batchReporter == null) {
            return;
        }
        batchReporter.add(event, 2);
    }

    /**
     * Each log is turned into an exception event span, and the pending-span check then runs once
     * for the whole list rather than once per log.
     */
    public static void generateEventSpans(Context context, List<Map<String, Object>> logs, HmiCustomEventType$CustomEvent eventType) {
        for (Map<String, Object> log : logs) {
            Map<String, Object> map = buildEventMap(log, eventType);
            generateExceptionEventSpan(context, map);
        }
        reportPendingSpans(context);
    }

    /**
     * The "content" map, if present, supplies extra info for method spans only. HTTP spans are
     * always marked async and carry no extra info.
     */
    public static HmiLogSpanInfo.AnnotationInfo buildAnnotationInfo(boolean isHttpType, Map<String, Object> logs) {
        // 获取附加信息
        Map<String, Object> measure = null;
        if (logs.get("content") instanceof Map<?, ?>) {
            // Unchecked cast: the map's keys and values are not checked, so fillExtraSpanInfo
            // tests each value's type itself.
            measure = (Map<String, Object>) logs.get("content");
        }
        AnnotationInfo annotationInfo = new AnnotationInfo();
        if (isHttpType) {
            annotationInfo.setSpanType("http");
            annotationInfo.setAsync(true);
        } else {
            annotationInfo.setSpanType("method");
            ExtraSpanInfo extraSpanInfo = new ExtraSpanInfo();
            fillExtraSpanInfo(extraSpanInfo, measure);
            annotationInfo.setExtra(extraSpanInfo);
        }
        return annotationInfo;
    }

    public static HttpRequest createBatchRequest(List hmiList) {
        HttpRequest hr = new HttpRequest();
        // HTML escaping is turned off so characters such as < > & stay literal in the JSON body.
        // The exclusion strategy decides which fields are left out of serialisation.
        Gson gson = new GsonBuilder()
                .setExclusionStrategies(new GsonIgnoreExclusion())
                .disableHtmlEscaping()
                .create();

        hr.setUrl(EnvConstants.getHmiHost() + "hmi/log/trace/batch")
                .setMimeType(MINEType.MIME_TYPE_JSON)
                .setJsonBody(gson.toJson(hmiList)).setResponseClass(String.class);
        // Adds cookie headers from the application to the request before it is returned.
        BaseUtils.getCookieHeaders(AppGlobals.getApplication(), hr, false);
        return hr;
    }

    public static void flushBatch() {
        if (batchReporter == null) {
            return;
        }
        batchReporter.flush();
    }

    public static String buildRnActivityPageId(String methodName) {
        // Produces "page#rn_activity-<methodName>#" followed by 32 hex characters from a random
        // UUID with dashes removed, so each call yields a new id.
        return PREFIX_ACTIVITY + methodName + "#" + UUID.randomUUID().toString().replaceAll("-", "");
    }

    @NonNull
    public static Map<String, Object> buildEventMap(Map<String, Object> log,  HmiCustomEventType$CustomEvent eventType) {
        Map<String, Object> map = new HashMap<>();
        String customEvent = (String) log.get("eventType");
        ErrorEvent exceptionInfo;
        if (TextUtils.isEmpty(customEvent)) {
            exceptionInfo = new ErrorEvent(eventType.getType(), eventType.getErrorLevel(), eventType.getName());
        } else {
            try {
                // The log's own type name is upper-cased with Locale.ROOT before the enum lookup,
                // so "pageError" is looked up as "PAGEERROR" whatever the device locale.
                eventType = HmiCustomEventType$CustomEvent.valueOf(customEvent.toUpperCase(Locale.ROOT));
                exceptionInfo = new ErrorEvent(eventType.getType(), eventType.getErrorLevel(), eventType.getName());
            } catch (IllegalArgumentException ie) {
                String name = (String) log.get("name");
                String level = (String) log.get("level");

                // An unknown type name is kept as given, and the name and level fall back to those
                // of the passed eventType unless the log supplies its own.
                exceptionInfo = new ErrorEvent(customEvent, eventType.getErrorLevel(), eventType.getName());
                exceptionInfo.setName(TextUtils.isEmpty(name) ? exceptionInfo.getName() : name);
                exceptionInfo.setLevel(TextUtils.isEmpty(level) ? exceptionInfo.getLevel() : level);
                LogManager.Logger.info("HmiLogControl", "generateEventSpan, unknow exception type");
            }
        }
        // The "stack" and "request" entries are removed from the caller's own extraInfo map before
        // the rest is attached as extra info, so they are not stored twice.
        Map<String, Object> params = (Map<String, Object>) log.get("extraInfo");
        if (params != null) {
            String stack = (String) params.get("stack");
            params.remove("stack");
            exceptionInfo.setStack(stack);
            String request = (String) params.get("request");
            params.remove("request");
            exceptionInfo.setRequest(request);
            exceptionInfo.setExtraInfo(params);
        }

        String domain = (String) log.get("domain");
        if (!TextUtils.isEmpty(domain)) {
            exceptionInfo.setDomain(domain);
        }
        map.put("exceptionInfo", exceptionInfo);

        String tag = (String) log.get("tag");
        String e2eId = (String) log.get("e2eId");
        String parentSpanId = (String) log.get("parentSpanId");
        String[] endpoints = JallevioFrameworkApplication.getInstance2().getEndpoints();
        // If either id is missing and the framework reports exactly two endpoints, both ids are
        // replaced together, so e2eId and parentSpanId always come from the same source.
        if (endpoints != null && endpoints.length == 2
                && (TextUtils.isEmpty(e2eId) || TextUtils.isEmpty(parentSpanId))) {
            e2eId = endpoints[0];
            parentSpanId = endpoints[1];
        }

        map.put("tag", tag);
        map.put("e2eId", e2eId);
        map.put("parentSpanId", parentSpanId);
        return map;
    }

    /**
     * 自定义事件生成方法
     *
     * @param context 上下文
     * @param log 日志
     * @param eventType 事件类型
     */
    public static void generateEventSpan(Context context, Map<String, Object> log, HmiCustomEventType$CustomEvent eventType) {
        // Same flow as generateEventSpans for a single log.
        LogManager.Logger.info("HmiLogControl", "generateEventSpan");
        Map<String, Object> map = buildEventMap(log, eventType);
        generateExceptionEventSpan(context, map);
        reportPendingSpans(context);
    }

    /**
     * Builds an exception event from a map made by buildEventMap. If e2eId, parentSpanId or
     * exceptionInfo is missing or of the wrong type, the method returns and nothing is recorded.
     * The call does not need spanInfoList, but still returns early when it is null.
     */
    public static synchronized void generateExceptionEventSpan(Context context, Map<String, Object> log) {
        if (isSpanListUninitialized()) {
            return;
        }

        // Each exception span gets a new 32-character id, since it is never matched against a
        // pending span.
        String spanId = generateSpanId();
        // 1.e2eId是异常span依赖
        // 2.parentSpanId是异常span依赖
        String e2eId;
        String parentSpanId;
        if (log.get("e2eId") instanceof String) {
            e2eId = (String) log.get("e2eId");
        } else {
            return;
        }
        if (log.get("parentSpanId") instanceof String) {
            parentSpanId = (String) log.get("parentSpanId");
        } else {
            return;
        }

        ErrorEvent exceptionInfo;
        if (log.get("exceptionInfo") instanceof ErrorEvent) {
            exceptionInfo = (ErrorEvent) log.get("exceptionInfo");
        } else {
            return;
        }

        LogManager.Logger.info("HmiLogControl", "generateExceptionEventSpan exception e2eId:" + e2eId + ", category:" + exceptionInfo.getCategory()
                + ", extraInfo:");
        ExtraSpanInfo extraSpanInfo = new ExtraSpanInfo();
        String domain = exceptionInfo.getDomain();
        if (!TextUtils.isEmpty(domain)) {
            extraSpanInfo.setDomain(domain);
        }

        AnnotationInfo annotation = new AnnotationInfo();
        // Exception spans are typed "page", and the empty async string leaves async unset.
        fillAnnotation(annotation, "page", extraSpanInfo, "");

        ExceptionSpan exceptionSpan = new ExceptionSpan();
        fillExceptionSpan(exceptionSpan, e2eId, parentSpanId, spanId, annotation);

        E2eExceptionInfo e2eExceptionInfo = new E2eExceptionInfo();
        fillExceptionInfo(e2eExceptionInfo, exceptionInfo, exceptionSpan);

        EventSpan eventSpan = new EventSpan();
        fillEventSpan(eventSpan, exceptionInfo.getCategory(), e2eExceptionInfo);
        setEventTag(eventSpan, log);
        // The assembled chain, from extra info to annotation, exception span, exception info and
        // event span, is queued at once through addEventSpan.
        addEventSpan(context, eventSpan);
    }

    public static String buildPageId(String methodName) {
        // Gives "page#<methodName>#" plus 32 random hex characters.
        return PREFIX_PAGE + methodName + "#" + UUID.randomUUID().toString().replaceAll("-", "");
    }

    /**
     * For example isSbom true, skuCode "123" and isRn false give "page#product-sbom123#" plus 32
     * random hex characters.
     */
    public static String buildProductPageId(boolean isSbom, String skuCode, boolean isRn) {
        String productStr = isRn ? "rn_product" : "product";
        String suffixStr = isSbom ? "sbom" + skuCode : skuCode;
        return PREFIX_PAGE + productStr + "-" + suffixStr + "#" + UUID.randomUUID().toString().replaceAll("-", "");
    }

    /**
     * Records an already finished measure as one complete span. It needs a non-null context and a
     * Long "rttMill" at or above rttThreshold; otherwise the measure is dropped. An Integer
     * duration is not a Long, so it also fails the check.
     */
    public static synchronized void generateSpanForHttpRequest(Context context, Map<String, Object> measure) {
        if (measure == null || isSpanListUninitialized() || context == null) {
            return;
        }

        // 获取耗时
        if (measure.get("rttMill") instanceof Long) {
            long rttMill = (long) measure.get("rttMill");
            if (rttMill < rttThreshold) {
                return;
            }
            boolean isHttpType = false; // 服务端接口 VS 客户端事件
            ApiSpan apiSpan = new ApiSpan();
            // A "url" marks the span as HTTP and is stored without its query string. Failing that,
            // a "name" makes it a method span. With neither, nothing is recorded.
            if (measure.get("url") instanceof String) {
                apiSpan.setName(stripQuery((String) measure.get("url")));
                isHttpType = true;
            } else if (measure.get("name") instanceof String) {
                apiSpan.setName((String) measure.get("name"));
            } else {
                return;
            }
            apiSpan.setRttMill(rttMill);

            if (measure.get("success") instanceof Boolean) {
                apiSpan.setSuccess((Boolean) measure.get("success"));
            }

            // 请求状态码, 可能是string类型或者int类型
            if ((measure.get("errorCode") instanceof String) && !apiSpan.isSuccess()) {
                apiSpan.setErrorCode((String) measure.get("errorCode"));
            }
            if ((measure.get("errorCode") instanceof Integer) && !apiSpan.isSuccess()) {
                apiSpan.setErrorCode("" + (int) measure.get("errorCode"));
            }

            if (measure.get("e2eId") instanceof String) {
                apiSpan.setE2eId((String) measure.get("e2eId"));
            }

            if (measure.get("spanId") instanceof String) {
                apiSpan.setSpanId((String) measure.get("spanId"));
            }

            if (measure.get("parentSpanId") instanceof String) {
                apiSpan.setParentSpanId((String) measure.get("parentSpanId"));
            }

            LogManager.Logger.info("HmiLogControl", "generateSpanForHttpRequest e2eId:" + apiSpan.getE2eId() + " rttMill:" + rttMill);
            apiSpan.setAnnotation(buildAnnotationInfo(isHttpType, measure));
            // Passing true sends the span straight to the reporter instead of the pending list.
            addApiSpan(context, apiSpan, true);
        } else {
            return;
        }
    }

    /**
     * Handles begin and end stages from React Native. It needs String values for e2eId,
     * parentSpanId, stage and name, and the isNotRemind flag must be set; otherwise it returns ""
     * and records nothing. The returned id is what the caller must send back to close the span.
     */
    public static synchronized String generateSpanFromRn(Context context, Map<String, Object> measure) {
        String spanId = "";
        if (isSpanListUninitialized() || context == null) {
            return spanId;
        }

        if (!SharedPerformanceManager.getInstance(context).isNotRemind()) {
            return spanId;
        }

        String e2eId;
        String parentSpanId;
        String name;
        String stage;
        if (measure.get("e2eId") instanceof String
                && measure.get("parentSpanId") instanceof String
                && measure.get("stage") instanceof String
                && measure.get("name") instanceof String) {
            e2eId = (String) measure.get("e2eId");
            parentSpanId = (String) measure.get("parentSpanId");
            stage = (String) measure.get("stage");
            name = (String) measure.get("name");
        } else {
            return spanId;
        }
        LogManager.Logger.info("HmiLogControl", "generateSpanFromRn name = " + name + ", stage = " + stage + ", e2eId = " + e2eId);

        Map<String, Object> extraInfo = null;
        // A caller-supplied spanId is used only to close a span. A "begin" stage always replaces
        // it with a new id.
        if (measure.get("spanId") instanceof String) {
            spanId = (String) measure.get("spanId");
        } else {
            spanId = null;
        }

        String reportNow = null;
        if (measure.get("reportNow") instanceof String) {
            reportNow = (String) measure.get("reportNow");
        }

        String async = null;
        if (measure.get("async") instanceof String) {
            async = (String) measure.get("async");
        }

        if (measure.get("content") instanceof Map<?, ?>) {
            extraInfo = (Map<String, Object>) measure.get("content");
        }

        // "begin" creates a pending span and returns its new id. Any other stage closes a pending
        // span and returns the spanId the caller supplied, which is null when none was given.
        if ("begin".equals(stage)) {
            spanId = generateSpanId();
            ApiSpan apiSpan = new ApiSpan();
            apiSpan.setSpanId(spanId);

            AnnotationInfo annotation = new AnnotationInfo();
            ExtraSpanInfo extraSpanInfo = new ExtraSpanInfo();
            fillExtraSpanInfo(extraSpanInfo, extraInfo);
            // The span type follows from the name through getSpanType, so the same name is typed
            // the same way on every call.
            fillAnnotation(annotation, getSpanType(name), extraSpanInfo, async);
            fillApiSpan(apiSpan, e2eId, parentSpanId, name, annotation);
            addApiSpan(context, apiSpan, false);
        } else {
            updateSpanForEndpoint(context, spanId, name, e2eId, extraInfo, reportNow);
        }

        return spanId;
    }

    public static String stripQuery(String url) {
        // Keeps everything before the first "?": "/api/cart?id=7" becomes "/api/cart", and a URL
        // without "?" is returned unchanged.
        int queryStartIndex = url.indexOf("?");
        if (queryStartIndex == -1) {
            return url;
        }
        return url.substring(0, queryStartIndex);
    }

    /**
     * Works out the upload count that would apply now from a stored "time&count" record. An empty
     * record gives 1. A record from today gives the stored count plus one while that count is
     * below maxReportTimes, and 0 once it reaches the limit. A record from another day starts
     * again at 1. With maxReportTimes 3, "<today>&2" gives 3 and "<today>&3" gives 0.
     */
    public static int computeRecordNum(String reportRecord) {
        int recordNum = 1;
        if (TextUtils.isEmpty(reportRecord)) {
            LogManager.Logger.info("HmiLogControl", "isAllowReport reportRecord is null");
            return recordNum;
        }
        String[] recordArr = reportRecord.split("&");
        long reportTime;
        int lastRecordNum;
        // A record that does not split into exactly two parts is treated as time 0 with count 1.
        // That time falls outside today, so the result is 1.
        if (recordArr.length == 2) {
            reportTime = NumberParser.parseLong(recordArr[0]);
            lastRecordNum = NumberParser.parseInt(recordArr[1]);
        } else {
            reportTime = 0L;
            lastRecordNum = 1;
        }
        LogManager.Logger.info("HmiLogControl", "isAllowReport recordNum: " + lastRecordNum + "  maxTimes: " + maxReportTimes);
        if (DateUtils.isBetween(reportTime, DateUtils.getStartOfDayMillis(), DateUtils.getEndOfDayMillis())) {
            recordNum = lastRecordNum < maxReportTimes ? 1 + lastRecordNum : 0;
        } else {
            LogManager.Logger.info("HmiLogControl", "currentTime is out of 24h, need reset record");
        }
        return recordNum;
    }

    public static String getSpanType(String name) {
        String spanType;
        // "entry" gives "page", any name in reportEventNames such as "click" gives "method", and
        // any other name gives "http".
        if ("entry".equals(name)) {
            spanType = "page";
        } else if (reportEventNames.contains(name)) {
            spanType = "method";
        } else {
            spanType = "http";
        }
        return spanType;
    }

    /**
     * rn activity入口span结束且首图地址为空时，上报入口span
     */
    public static void reportRnActivityEntry(String name, String e2eId) {
        // e2eId must not be null because equals is called on it. The entry span is reported only
        // if this chain is the current one and no first-image URL has been recorded.
        if ("entry".equals(name) && e2eId.equals(GeneralActivitySpan.getInstance().getmCurrentE2eId())
                && TextUtils.isEmpty(GeneralActivitySpan.getInstance().getmFirstImgUrl())) {
            GeneralActivitySpan.getInstance().reportRNActivityEntrySpan();
        }
    }

    /**
     * The builder's intervals and limits are read from ReportTimeConfigManager on every call. They
     * are applied only when the reporter is first created, so later calls leave the existing
     * reporter unchanged.
     */
    public static void initReporter() {
        ReportTimeConfigManager configManager = ReportTimeConfigManager.getInstance();
        BatchReporter.Builder builder = new BatchReporter.Builder()
                .setFlushIntervalFast(configManager.getFlushIntervalFast())
                .setFlushOnceLimitCountFast(configManager.getFlushOnceLimitCountFast())
                .setFlushIntervalSlow(configManager.getFlushIntervalSlow())
                .setFlushOnceLimitCountSlow(configManager.getFlushOnceLimitCountSlow());

        if (batchReporter == null) {
            batchReporter = new BatchReporter<>(builder, new BatchReporter.EventBatcherListener() {
                @Override
                public boolean canUpload() {
                    // The reporter checks the full upload rules before each attempt.
                    return canSendBatch();
                }

                @Override
                public void onUploadFinished() {
                    updateRecordAfterUpload(AppGlobals.getApplication());
                }

                @Override
                public boolean upload(List batch) {
                    // An empty batch counts as a failed upload and sends no request.
                    if (BaseUtils.isListEmpty(batch)) {
                        return false;
                    }
                    HttpResponse response = HttpManager.execute(buildBatchRequest(batch));
                    // An upload counts as successful only when a response arrives with non-null
                    // data.
                    return response != null && response.getData() != null;
                }
            });
        }
    }

    /**
     * In debug mode this always allows uploads. Otherwise, a computed count of 0 means today's
     * limit has been reached.
     */
    public static boolean hasRecordsToUpload(Context context) {
        if (EnvConstants.isDebugMode()) {
            return true;
        }
        SharedPerformanceManager spm = SharedPerformanceManager.getInstance(context);
        String reportRecord = spm.getEncryptString("hmi_report_record", "");
        int recordNum = computeRecordNum(reportRecord);
        LogManager.Logger.info("APM", "before upload: recordNum " + recordNum);
        return recordNum != 0;
    }

    public static boolean isReportAllowed(Context context) {
        if(!BaseUtils.isUxImprovementAgreed(context)){
            LogManager.Logger.info("HmiLogControl", "isAllowReport improvementEnable = false");
            return false;
        }

        // This check also fails while maxReportTimes still has its Integer.MIN_VALUE sentinel.
        if (maxReportTimes < 1) {
            LogManager.Logger.info("HmiLogControl", "isAllowReport reportMaxTimes: " + maxReportTimes);
            return false;
        }
        return true;
    }

    public static void setMaxReportTimes(int maxReportTimes) {
        // Same effect as setPageReportMax.
        HmiLogControl.maxReportTimes = maxReportTimes;
    }

    public static void setRttThreshold(long rttThreshold) {
        // Unlike setPageReportRttMill, this accepts a long without narrowing.
        HmiLogControl.rttThreshold = rttThreshold;
    }

    public static boolean canSendBatch() {
        // The upload listener calls this, so changing it changes the rules for every batch upload.
        return canSendData();
    }

    public static HttpRequest buildBatchRequest(List batch) {
        return createBatchRequest(batch);
    }

    public static void clearSpans() {
        // Clears only the pending begun spans; spans already handed to the reporter are not
        // affected.
        spanInfoList.clear();
    }

    public static String generateSpanId() {
        // A random UUID with its dashes removed, giving 32 hex characters.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    public static boolean isSpanListUninitialized() {
        return spanInfoList == null;
    }

    public static void enableForceReport() {
        // Lets the next single canSendData check pass outside the main process.
        forceReport = true;
    }
}
