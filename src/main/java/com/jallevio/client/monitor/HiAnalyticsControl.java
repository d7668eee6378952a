/*
 * Collects app analytics events and routes each one to two sinks: the HiAnalytics SDK and a
 * BatchReporter that uploads ReportInfo lists to the report domain. Public report and onEvent
 * calls drop events with a null context or a non-numeric key, and drop them when analytics is
 * disabled. They send at once when a TID is stored; otherwise they post the event to a static
 * Handler and send it 3000 ms later. The send methods build a HiAnalyticsEntity, pass the event to
 * HiAnalytics, and decide through shared static counters whether to flush the SDK. They then queue
 * a ReportInfo at fast or slow priority. initAnalytics must run first, or the batch sink silently
 * discards events.
 */
package com.jallevio.client.monitor;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.HttpManager;

import com.jallevio.client.framework.utils.BuildEx;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.agconnect.apms.APMS;
import com.huawei.hianalytics.process.HiAnalyticsConfig;
import com.huawei.hianalytics.process.HiAnalyticsInstance;
import com.huawei.hianalytics.util.HiAnalyticTools;
import com.huawei.hianalytics.v2.HiAnalytics;
import com.huawei.jallevio.network.MINEType;
import com.jallevio.client.framework.manager.ABTestInfoManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.HandlerJson;
import com.jallevio.client.monitor.manager.ReportTimeConfigManager;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.jallevio.client.monitor.crash.AgcBusinessContext;
import com.jallevio.client.apm.utils.EmuiUtils;
import unnamed.AppGlobals;
import unnamed.BatchReporter;
import com.jallevio.client.monitor.crash.AGConnectCrash;
import unnamed.DateUtils;
import unnamed.DeviceUtils;
import unnamed.GsonIgnoreExclusion;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LogManager;
import com.jallevio.client.apm.utils.NetworkUtils;
import com.jallevio.client.framework.utils.AppUtils;
import unnamed.PageInfo;
import unnamed.ReportEvent;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.constant.EnvConstants;

public class HiAnalyticsControl {
    /**
     * Message.what codes for the three deferred send paths; the static Handler switches on them to
     * choose the send method.
     */
    private static final int REPORT_STRING_VALUE = 10;
    private static final int REPORT_HIANALYTICS_VALUE = 11;
    private static final int REPORT_MAP_VALUE = 12;

    /**
     * Shared Gson with HTML escaping off, so characters such as < > & = reach the JSON literally.
     * It both flattens entities into maps and probes strings in isJsonReportInfo.
     */
    public static volatile Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    // 命中这些事件ID时立即上报
    public static List<String> immediateEventIds = new ArrayList<String>() {
        // The list is an anonymous ArrayList subclass filled in an instance initializer, hence the
        // serialVersionUID. Membership is checked twice per event: in reportIfNeeded it forces a
        // HiAnalytics flush, and in reportEvent it sends the batch item at the fast priority.
        private static final long serialVersionUID = -8349730723693096396L;

        {
            add("100000001");
            add("100000002");
            add("100000101");
            add("100000301");
            add("100000831");
            add("100000401");
            add("100000402");
            add("100020201");
            add("100020301");
            add("100020401");
            add("100030401");
            add("100090101");
            add("100090003");
            add("100000503");
            add("100020113");
            add("100370101");
        }
    };
    /**
     * Built once in the static initializer. It receives events that were posted because no TID was
     * stored yet.
     */
    public static Handler messageHandler;
    /**
     * Time of the most recent reportIfNeeded call. flushReport persists it as the new
     * "report_time".
     */
    public static long lastReportTime;
    /**
     * Events counted since the last flush. reportIfNeeded increments it, and flushReport resets it
     * to 0.
     */
    public static int reportCounter;
    private static final int REPORT_MAX = 10;
    /**
     * Stays null until initAnalytics runs with analytics enabled. Until then reportImmediately,
     * reportDeferred and flushEventBatch do nothing.
     */
    public static BatchReporter eventBatcher;
    /**
     * Cached lazily by getCrashReporter.
     */
    public static AGConnectCrash crashReporter;

    static {
        // A Handler built without an explicit Looper binds to the Looper of the thread that first
        // initializes this class, so deferred sends run on that thread.
        messageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case REPORT_STRING_VALUE:
                        LogManager.Logger.i("HiAnalyticsControl", "REPORT_STRING_VALUE ---");
                        // Each deferred message carries a LinkedHashMap with the keys context,
                        // key, value, time and analytcsCommon, as built by sendStringEvent,
                        // sendHiAnalyticsEvent and reportMap. Any other obj is ignored.
                        if (msg.obj instanceof LinkedHashMap) {
                            LinkedHashMap<String, Object> params = (LinkedHashMap<String, Object>) msg.obj;
                            Object contextObj = params.get("context");
                            String key = (String) params.get("key");
                            // A non-String value becomes the empty string rather than being
                            // dropped.
                            String value = "";
                            if (params.get("value") instanceof String) {
                                value = (String) params.get("value");
                            }
                            String time = (String) params.get("time");
                            PageInfo analyticsCommon = null;
                            // The key spelling "analytcsCommon" must match the producers exactly,
                            // or the page info is lost.
                            Object common = params.get("analytcsCommon");
                            if (null != common) {
                                analyticsCommon = (PageInfo) common;
                            }

                            // The producers store the application context when one exists, so a
                            // delayed message does not depend on the original component.
                            if (contextObj instanceof Context) {
                                sendStringValue((Context) contextObj, key, value, time, analyticsCommon);
                            }
                        }
                        break;
                    case REPORT_HIANALYTICS_VALUE:
                        LogManager.Logger.i("HiAnalyticsControl", "REPORT_HIANALYTICS_VALUE ---");
                        if (msg.obj instanceof LinkedHashMap) {
                            LinkedHashMap<String, Object> params = (LinkedHashMap<String, Object>) msg.obj;
                            Object contextObj = params.get("context");
                            String key = (String) params.get("key");
                            Object value = params.get("value");
                            String time = (String) params.get("time");
                            if (contextObj instanceof Context && value instanceof HiAnalyticsContent) {
                                Context asContext = (Context) contextObj;
                                // The TID is read again at delivery time rather than when the
                                // event was posted, so it is sent even if it is still empty after
                                // the 3000 ms wait.
                                String tid = SharedPerformanceManager.getInstance(asContext).getEncryptString("TID",
                                    "");
                                Object common = params.get("analytcsCommon");
                                PageInfo analyticsCommon = common instanceof PageInfo ? (PageInfo) common : null;
                                sendHiAnalyticsValue(asContext, key, (HiAnalyticsContent) value, time, analyticsCommon,
                                    tid);
                            }
                        }
                        break;
                    case REPORT_MAP_VALUE:
                        LogManager.Logger.i("HiAnalyticsControl", "REPORT_MAP_VALUE ---");
                        if (msg.obj instanceof LinkedHashMap) {
                            LinkedHashMap<String, Object> params = (LinkedHashMap<String, Object>) msg.obj;
                            // The map path has its own method so it can type-check each field
                            // before casting.
                            handleMapMessage(params);
                        }
                        break;
                    default:
                        break;
                }
                // Returning false tells the platform the callback did not consume the message, so
                // Handler.handleMessage still runs afterwards.
                return false;
            }
        });
    }

    /**
     * Uses the calling context's class name for the PageInfo. A null context drops the event
     * before anything else runs.
     */
    public static void reportMapValue(Context context, String key, LinkedHashMap<String, Object> value) {
        if (null == context) {
            return;
        }
        PageInfo analyticsCommon = new PageInfo(context.getClass().getName());
        reportMap(context, key, value, analyticsCommon);
    }

    public static void reportMap(Context context, String key, LinkedHashMap<String, Object> value,
        PageInfo analyticsCommon) {
        // isAnalyticsEnabled returns true only for a null context, so the null check must come
        // first to drop such calls.
        if (null == context || !isAnalyticsEnabled(context)) {
            return;
        }
        // A null or empty map is dropped silently.
        if (null != value && !value.isEmpty()) {
            LogManager.Logger.i("HiAnalyticsControl", "key = " + key + " context" + context.getClass().getName());
            String tid = SharedPerformanceManager.getInstance(context).getEncryptString("TID", "");
            // With no stored TID the event is delayed 3000 ms. The handler then calls
            // sendMapValue, which re-reads the TID and sends whatever is stored by then.
            if (TextUtils.isEmpty(tid)) {
                LinkedHashMap<String, Object> lm = new LinkedHashMap<>();
                // The application context is preferred so the delayed message does not keep an
                // Activity alive.
                lm.put("context", null != context.getApplicationContext() ? context.getApplicationContext() : context);
                lm.put("key", key);
                lm.put("value", value);
                lm.put("time",
                    DateUtils.formatTimestamp(System.currentTimeMillis(), "yyyyMMddHHmmssfff"));
                lm.put("analytcsCommon", analyticsCommon);
                Message messageApi = messageHandler.obtainMessage(REPORT_MAP_VALUE);
                messageApi.obj = lm;
                messageHandler.sendMessageDelayed(messageApi, 3000);
            } else {
                // The event time is stamped here, at the time of the call, not when the event is
                // processed.
                sendMapValue(context, key, value,
                    DateUtils.formatTimestamp(System.currentTimeMillis(), "yyyyMMddHHmmssfff"),
                    analyticsCommon);
            }
        }
    }

    /**
     * report event info message
     *
     * @param context       Context
     * @param key           key
     * @param content       detail info
     * @param analyticsTime event time
     */
    public static void sendHiAnalyticsValue(Context context, String key, HiAnalyticsContent content,
        String analyticsTime, PageInfo analyticsCommon, String tid) {
        // The entity holds the device, user and page fields. The event's own map is set as its
        // CONTENT.
        HiAnalyticsEntity entity = createEntity(context, analyticsTime, analyticsCommon);
        entity.setCONTENT(content.getMap());
        try {
            // Serializing the entity with gson and parsing the JSON back gives a flat
            // LinkedHashMap of all its fields. That map is what HiAnalytics receives.
            LinkedHashMap<String, Object> lm = (LinkedHashMap<String, Object>) HandlerJson.parseJson(gson.toJson(entity));
            // The TID passed in by the caller is added after parsing, so it overrides any tid
            // field the entity serialized.
            lm.put("tid", tid);
            HiAnalytics.onEvent(key, lm);
            // The SDK call comes before the flush check, so a flush triggered by this event
            // includes it.
            reportIfNeeded(context, key);
            // The batch sink receives only the content map plus the entity, not the flattened map
            // sent to HiAnalytics.
            reportEvent(context, key, content.getMap(), entity);
        } catch (RuntimeException e) {
            LogManager.Logger.e("HiAnalyticsControl", "onEventHiAnalyticsValue RuntimeException:");
        } catch (Exception e) {
            LogManager.Logger.e("HiAnalyticsControl", "onEvent : " + "com.jallevio.client.monitor.HiAnalyticsControl." + "onEventHiAnalyticsValue");
        }
    }

    public static void reportIfNeeded(Context context, String key) {
        // "report_time" holds the time of the last flush in milliseconds. When it is missing the
        // default 0 makes the first call flush. For example, with now = 20000 the gap of 20000 is
        // more than 10000.
        long sdkReportMillis = SharedPerformanceManager.getInstance(context).getEncryptLong("report_time",
            0L); // 上次上报时间
        // The counter and time are updated before the test. With REPORT_MAX 10, the tenth event
        // since the last flush triggers one even inside the 10 s window.
        reportCounter++;
        lastReportTime = System.currentTimeMillis(); // 当前时间
        if (lastReportTime - sdkReportMillis > 10000L   // 每10s上报一次
            || immediateEventIds.contains(key) || reportCounter >= REPORT_MAX) {      // 即时事件ID列表或超过阈值
            flushReport(context);
        }
    }

    /**
     * report event info message
     *
     * @param context       Context
     * @param key           key
     * @param value         detail info
     * @param analyticsTime event time
     */
    public static void sendMapValue(Context context, String key, LinkedHashMap<String, Object> value,
        String analyticsTime, PageInfo analyticsCommon) {
        // tid is written into the caller's map for the HiAnalytics call and removed afterwards, so
        // the batch payload does not carry it. reportMap passes the caller's map itself, while
        // onEvent passes a copy.
        try {
            SharedPerformanceManager sharedPerformanceManager = SharedPerformanceManager.getInstance(context);
            String tid = sharedPerformanceManager.getEncryptString("TID", "");
            value.put("tid", tid);
            HiAnalytics.onEvent(key, value);
            reportIfNeeded(context, key);
            HiAnalyticsEntity entity = createEntity(context, analyticsTime, analyticsCommon);
            // This removal must come before reportEvent. If an exception is thrown earlier, the
            // tid stays in the map.
            value.remove("tid");
            reportEvent(context, key, value, entity);
        } catch (RuntimeException e) {
            LogManager.Logger.e("HiAnalyticsControl", "onEventMapValue RuntimeException:");
        } catch (Exception e) {
            LogManager.Logger.e("HiAnalyticsControl", "com.jallevio.client.monitor.HiAnalyticsControl#onEventMapValue");
        }
    }

    /**
     * report event info message
     *
     * @param context       Context
     * @param key           key
     * @param value         detail info
     * @param analyticsTime event time
     */
    public static void sendStringValue(Context context, String key, String value, String analyticsTime,
        PageInfo analyticsCommon) {
        // HiAnalytics receives a two-entry map: the raw string under "value" and the stored TID.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("value", value);
        SharedPerformanceManager sharedPerformanceManager = SharedPerformanceManager.getInstance(context);
        String tid = sharedPerformanceManager.getEncryptString("TID", "");
        map.put("tid", tid);
        HiAnalytics.onEvent(key, map);
        reportIfNeeded(context, key);
        HiAnalyticsEntity entity = createEntity(context, analyticsTime, analyticsCommon);
        LinkedHashMap<String, Object> trackInfo;
        // If the string parses as a ReportInfo with gson, it is treated as a JSON object and its
        // fields become the batch map. Otherwise the map is the single entry key → value.
        if (isJsonReportInfo(value)) {
            // 监测接收String参数，此处构造参数格式
            trackInfo = (LinkedHashMap<String, Object>) HandlerJson.parseJson(value); // 数据转换
        } else {
            trackInfo = new LinkedHashMap<>();
            trackInfo.put(key, value);
        }
        reportEvent(context, key, trackInfo, entity);
    }

    /**
     * Lifecycle hooks forwarded to the HiAnalytics SDK only while analytics is enabled.
     */
    public static void pauseAnalytics(Context activity) {
        if (!isAnalyticsEnabled(activity)) {
            return;
        }
        HiAnalytics.onPause(activity);
    }

    public static void resumeAnalytics(Context activity) {
        if (!isAnalyticsEnabled(activity)) {
            return;
        }
        HiAnalytics.onResume(activity);
    }

    /**
     * 拼装输出的数据体
     *
     * @param reportInfo CPS上报所需各项字段
     * @param rnServerParam RN所上报的数据
     */
    public static void fillReportInfo(ReportInfo reportInfo, Map<String, Object> rnServerParam) {
        // Every field except content goes through toStringOrEmpty, so a missing RN key overwrites
        // the field with "" rather than leaving it unchanged.
        reportInfo.setActionName(toStringOrEmpty(rnServerParam.get("actionName")));
        reportInfo.setActionCode(toStringOrEmpty(rnServerParam.get("actionCode")));
        reportInfo.setAppid(toStringOrEmpty(rnServerParam.get("appid")));
        reportInfo.setAt(toStringOrEmpty(rnServerParam.get("at")));
        reportInfo.setBn(toStringOrEmpty(rnServerParam.get("bn")));
        reportInfo.setBv(toStringOrEmpty(rnServerParam.get("bv")));
        reportInfo.setUrl(toStringOrEmpty(rnServerParam.get("url")));
        reportInfo.setIdsite(toStringOrEmpty(rnServerParam.get("idsite")));
        reportInfo.setReferer(toStringOrEmpty(rnServerParam.get("referer")));
        reportInfo.setUa(toStringOrEmpty(rnServerParam.get("ua")));
        reportInfo.setWebPushToken(toStringOrEmpty(rnServerParam.get("webPushToken")));
        reportInfo.setTime(toStringOrEmpty(rnServerParam.get("time")));
        reportInfo.setAppVersionName(toStringOrEmpty(rnServerParam.get("appVersionName")));
        reportInfo.setChannel(toStringOrEmpty(rnServerParam.get("channel")));
        reportInfo.setDeviceId(toStringOrEmpty(rnServerParam.get("deviceId")));
        reportInfo.setDeviceType(toStringOrEmpty(rnServerParam.get("deviceType")));
        reportInfo.setCo(toStringOrEmpty(rnServerParam.get("co")));
        reportInfo.setOs(toStringOrEmpty(rnServerParam.get("os")));
        reportInfo.setOsv(toStringOrEmpty(rnServerParam.get("osv")));
        reportInfo.setDm(toStringOrEmpty(rnServerParam.get("dm")));
        reportInfo.setOuv(toStringOrEmpty(rnServerParam.get("ouv")));
        reportInfo.setLn(toStringOrEmpty(rnServerParam.get("ln")));
        reportInfo.setNt(toStringOrEmpty(rnServerParam.get("nt")));
        reportInfo.setAc(toStringOrEmpty(rnServerParam.get("ac")));
        reportInfo.setUdid(toStringOrEmpty(rnServerParam.get("udid")));
        // content is cast without a check. A missing key gives null, and a value that is not a Map
        // throws ClassCastException.
        reportInfo.setContent((Map<String, Object>) rnServerParam.get("content"));
        reportInfo.setCpsId(toStringOrEmpty(rnServerParam.get("cpsId")));
        reportInfo.setPageId(toStringOrEmpty(rnServerParam.get("pageId")));
        reportInfo.setEventType(toStringOrEmpty(rnServerParam.get("eventType")));
        // The strategies value set here is replaced later by the current AB strategy ids in
        // uploadReportBatch.
        reportInfo.setSTRATEGIES(toStringOrEmpty(rnServerParam.get("strategies")));
        reportInfo.setPageCatCode(toStringOrEmpty(rnServerParam.get("pageCatCode")));
        reportInfo.setPageCatName(toStringOrEmpty(rnServerParam.get("pageCatName")));
        reportInfo.setResSiteName(toStringOrEmpty(rnServerParam.get("resSiteName")));
        reportInfo.setResSiteCode(toStringOrEmpty(rnServerParam.get("resSiteCode")));
    }


    /**
     * Runs on the handler's thread. A missing or non-String key or time becomes "". Without a
     * Context and a LinkedHashMap value, nothing is sent.
     */
    public static void handleMapMessage(LinkedHashMap<String, Object> params) {
        Object contextObj = params.get("context");
        Object value = params.get("value");
        String key = "";
        if (params.get("key") instanceof String) {
            key = (String) params.get("key");
        }
        String time = "";
        if (params.get("time") instanceof String) {
            time = (String) params.get("time");
        }

        PageInfo analyticsCommon = null;
        Object common = params.get("analytcsCommon");
        if (null != common && common instanceof PageInfo) {
            analyticsCommon = (PageInfo) common;
        }

        if (contextObj instanceof Context && value instanceof LinkedHashMap) {
            sendMapValue((Context) contextObj, key, (LinkedHashMap<String, Object>) value, time, analyticsCommon);
        }
    }

    /**
     * 打印启动/拉起类型
     *
     * @param entity 事件实体
     */
    public static void logStartType(HiAnalyticsEntity entity) {
        // Logs nothing when the entity has no CONTENT. Otherwise it logs only in debuggable
        // builds, so the lookups below run only there.
        HashMap<String, Object> hashMap = entity.getCONTENT();
        if (hashMap == null) {
            return;
        }
        if (AppUtils.isDebuggable()) {
            StringBuilder builder = new StringBuilder();
            builder.append(getStartTypeName(hashMap)).append("-").append(getPullUpTypeName(hashMap));
            LogManager.Logger.i("HiAnalyticsControl", builder.toString());
        }
    }

    /**
     * 根据启动类型id换取字符串
     *
     * @param hashMap content
     */
    public static String getStartTypeName(Map<String, Object> hashMap) {
        // 获取启动类型，根据类型id，换取str字符
        String pullTypeStr = "";
        // CONTENT must contain "type". A missing entry throws a NullPointerException on toString.
        // The ids "0", "1" and "2" map to labels, and any other id gives "".
        String pullTypeId = hashMap.get("type").toString();
        if ("0".equals(pullTypeId)) {
            pullTypeStr = "第一次启动";
        } else if ("1".equals(pullTypeId)) {
            pullTypeStr = "正常启动";
        } else if ("2".equals(pullTypeId)) {
            pullTypeStr = "后台切前台";
        } else {
            LogManager.Logger.i("HiAnalyticsControl", "startTypeStr else");
        }
        return pullTypeStr;
    }

    /**
     * 根据拉起类型id换取字符串
     *
     * @param hashMap content
     */
    public static String getPullUpTypeName(HashMap<String, Object> hashMap) {
        // 获取拉起类型，根据类型id，换取str字符
        String pullTypeStr = "";
        // CONTENT must also contain "pullUpType". The ids "1" to "9" map to labels, and anything
        // else logs and returns "".
        String pullTypeId = hashMap.get("pullUpType").toString();
        if ("1".equals(pullTypeId)) {
            pullTypeStr = "其他APP拉起";
        } else if ("2".equals(pullTypeId)) {
            pullTypeStr = "通知栏拉起";
        } else if ("3".equals(pullTypeId)) {
            pullTypeStr = "点击拉起";
        } else if ("4".equals(pullTypeId)) {
            pullTypeStr = "https拉起";
        } else if ("5".equals(pullTypeId)) {
            pullTypeStr = "快捷入口拉起";
        } else if ("6".equals(pullTypeId)) {
            pullTypeStr = "搜索拉起";
        } else if ("7".equals(pullTypeId)) {
            pullTypeStr = "小程序拉起";
        } else if ("8".equals(pullTypeId)) {
            pullTypeStr = "语音拉起";
        } else if ("9".equals(pullTypeId)) {
            pullTypeStr = "短信拉起";
        } else {
            LogManager.Logger.i("HiAnalyticsControl", "pullTypeStr else");
        }
        return pullTypeStr;
    }

    public static void reportEvent(Context context, String key, Map<String, Object> hashMap,
        HiAnalyticsEntity entity) {
        // The key "100000001" additionally logs the start and pull-up type of the entity in
        // debuggable builds.
        if ("100000001".equals(key)) {
            logStartType(entity);
        }

        Object rnObj = hashMap.get("isFromRn");
        // Only the exact string "ok" in isFromRn routes to the RN ReportInfo path; any other
        // value, or none, goes to HiAnalyUtils.buildReportInfo.
        if (rnObj != null && rnObj.equals("ok")) {    // RN转原生上报
            ReportInfo reportInfo = new ReportInfo();
            // The same immediate-id test decides the batch priority on both branches.
            boolean isImmediateEvent = immediateEventIds.contains(key);
            sendReportInfo(context, reportInfo, hashMap, entity, isImmediateEvent);
        } else {
            boolean isImmediateEvent = immediateEventIds.contains(key);
            HiAnalyUtils.buildReportInfo(context, key, hashMap, entity, isImmediateEvent);   // 原生换包上报
        }
    }

    /**
     * 拼装输出的数据体
     *
     * @param rnServerParam RN所上报的数据
     */
    public static void sendReportInfo(Context context, ReportInfo reportInfo, Map<String, Object> rnServerParam,
            HiAnalyticsEntity entity, boolean isImmediate) {
        // The entity is applied first because fillReportInfo then overwrites nt with the RN "nt"
        // value, or with "" when RN sent none. The RN data wins for nt.
        fillEntityInfo(reportInfo, entity);
        fillReportInfo(reportInfo, rnServerParam);
        // A non-empty stored cid replaces the RN-supplied cpsId. An empty stored cid keeps the RN
        // value.
        String cpsId = SharedPerformanceManager.getInstance(context).getCid();
        if (BaseUtils.isNotEmpty(cpsId) && !cpsId.equals(reportInfo.getCpsId())) {
            reportInfo.setCpsId(cpsId);
        }
        // Immediate events go to the batcher at priority 1, and all others at priority 2.
        if (isImmediate) {
            reportImmediately(reportInfo);
        } else {
            reportDeferred(reportInfo);
        }
    }

    /**
     * A null entity leaves the six entity-derived fields unset.
     */
    public static void fillEntityInfo(ReportInfo reportInfo, HiAnalyticsEntity entity) {
        if (entity != null) {
            reportInfo.setSr(toStringOrEmpty(entity.getAnalyticsSR()));
            reportInfo.setNt(toStringOrEmpty(entity.getAnalyticsNT()));
            reportInfo.setAppPath(toStringOrEmpty(entity.getAppPath()));
            reportInfo.setUid(toStringOrEmpty(entity.getUid()));
            reportInfo.setTid(toStringOrEmpty(entity.getTID()));
            reportInfo.setWi(toStringOrEmpty(entity.getWi()));
        }
    }

    public static String toStringOrEmpty(Object o) {
        // Gives "" for null and toString() for anything else. For example, the BigInteger 42 gives
        // "42".
        return o == null ? "" : o.toString();
    }

    // 立即上报接口
    public static void reportImmediately(ReportEvent event) {
        // Events are dropped without notice when initEventBatcher has not run.
        if (eventBatcher == null) {
            return;
        }

        // Priority 1 is the fast queue, the same priority reportDeferred never uses.
        eventBatcher.add(event, 1);
    }

    // 延时批量上报接口
    public static void reportDeferred(ReportEvent event) {
        if (eventBatcher == null) {
            return;
        }
        // Priority 2 is the slow, batched queue.
        eventBatcher.add(event, 2);
    }

    public static boolean isJsonReportInfo(String json) {
        try {
            // Only the absence of a parse exception is tested; the parsed object is discarded.
            // Text that gson maps onto ReportInfo without throwing counts as JSON.
            gson.fromJson(json, ReportInfo.class);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static HttpRequest buildBatchRequest(List<ReportInfo> reportInfoList) {
        // This request builds a separate Gson with GsonIgnoreExclusion, so fields excluded by that
        // strategy are left out of the upload body. The shared gson has no such filter.
        Gson gson = new GsonBuilder().setExclusionStrategies(new GsonIgnoreExclusion()).disableHtmlEscaping().create();
        String json = gson.toJson(reportInfoList);
        HttpRequest request = new HttpRequest();
        // The endpoint is the configured report domain followed by "dap/batchReport", with a JSON
        // body holding the whole list as an array.
        request.setUrl(EnvConstants.getReportDomain() + "dap/batchReport")
            .setMimeType(MINEType.MIME_TYPE_JSON)
            .setJsonBody(json);
        // Cookie headers come from the application context, so no caller context is needed on the
        // batcher's upload path.
        BaseUtils.getCookieHeaders(AppGlobals.getApplication(), request, false);
        return request;
    }

    public static String uploadReportBatch(List<ReportInfo> reportInfoList) {
        // Every item gets the strategy ids current at upload time, replacing any value set when it
        // was queued.
        for (ReportInfo reportInfo : reportInfoList) {
            reportInfo.setSTRATEGIES(ABTestInfoManager.getStrategyIDs());
        }

        HttpResponse response = HttpManager.execute(buildBatchRequest(reportInfoList));
        // A null response yields "". The batcher treats a blank result as a failed upload.
        String result = response != null ? response.getData() : "";
        LogManager.Logger.i("HiAnalyticsControl", "返回结果");
        return result;
    }

    /**
     * Returns true for null, empty, or any character outside ASCII '0'–'9'. For example,
     * "100000001" gives false and "1000a" gives true. The send paths drop keys that give true.
     */
    public static boolean isNotNumeric(String key) {
        if (TextUtils.isEmpty(key)) {
            return true;
        }

        char[] numKeys = key.toCharArray();
        for (int i = 0; i < numKeys.length; i++) {
            if (numKeys[i] < '0' || numKeys[i] > '9') {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks the batcher to upload what it holds; does nothing before initialization.
     */
    public static void flushEventBatch() {
        if (eventBatcher == null) {
            return;
        }

        eventBatcher.flush();
    }

    /**
     * Creates the reporter on first use and reuses it on later calls.
     */
    public static AGConnectCrash getCrashReporter() {
        if (null == crashReporter) {
            crashReporter = AGConnectCrash.getInstance();
        }
        return crashReporter;
    }

    /**
     * 直播间事件，通过keyId填充产品码和组件码
     *
     * @param key event key
     * @param content event content
     */
    public static void fillLiveRoomContent(String key, HiAnalyticsContent content) {
        // Only keys that CommonUtils.containsText accepts with "10032" are changed. The content
        // map is mutated in place, so getMap must return a modifiable map.
        if (!CommonUtils.containsText(key, "10032")) {
            return;
        }
        // Every matching key gets p_liveRoom as both pageCatCode and pageid, even when no specific
        // resource site matches below.
        content.getMap().put("pageCatCode", "p_liveRoom");
        content.getMap().put("pageid", "p_liveRoom");

        // For example, key "100320201" sets resSiteCode r_liveRoomAccountIcon and comid
        // liveRoomAccountIcon.
        if (key.equals("100320101") || key.equals("100320902")) {
            content.getMap().put("resSiteCode", "r_liveRoomWholePage");
            content.getMap().put("comid", "liveRoomWholePage");
        } else if (key.equals("100320201")) {
            content.getMap().put("resSiteCode", "r_liveRoomAccountIcon");
            content.getMap().put("comid", "liveRoomAccountIcon");
        } else if (key.equals("100320301") || key.equals("100320302")
            || key.equals("100320401")) {
            content.getMap().put("resSiteCode", "r_liveRoomCoupon");
            content.getMap().put("comid", "liveRoomCoupon");
        } else if (key.equals("100320501") || key.equals("100320502")) {
            content.getMap().put("resSiteCode", "r_liveRoomProductList");
            content.getMap().put("comid", "liveRoomProductList");
        } else if (key.equals("100320601") || key.equals("100320602")
            || key.equals("100320701") || key.equals("100320801")) {
            content.getMap().put("resSiteCode", "r_liveRoomRepostCommentLike");
            content.getMap().put("comid", "liveRoomRepostCommentLike");
        } else {
            // Keys not listed here are checked in a second method.
            fillOtherLiveRoomContent(key, content);
        }
    }

    public static void fillOtherLiveRoomContent(String key, HiAnalyticsContent content) {
        // Continues the key-to-resource-site mapping. For example, "100320901" sets
        // r_liveRoomDraw.
        if (key.equals("100320804") || key.equals("100320803")) {
            content.getMap().put("resSiteCode", "r_liveRoomPlayBackPage");
            content.getMap().put("comid", "liveRoomPlayBackPage");
        } else if (key.equals("100321001") || key.equals("100321002")
            || key.equals("100321003")) {
            content.getMap().put("resSiteCode", "r_liveRoomEntranceFromDetailPage");
            content.getMap().put("comid", "liveRoomEntranceFromDetailPage");
        } else if (key.equals("100321101") || key.equals("100321102")) {
            content.getMap().put("resSiteCode", "r_liveRoomExitDialog");
            content.getMap().put("comid", "liveRoomExitDialog");
        } else if (key.equals("100321201")) {
            content.getMap().put("resSiteCode", "r_liveRoomBG");
            content.getMap().put("comid", "liveRoomBG");
        } else if (key.equals("100320901")) {
            content.getMap().put("resSiteCode", "r_liveRoomDraw");
            content.getMap().put("comid", "liveRoomDraw");
        } else {
            // An unlisted key keeps only the page fields set by the caller.
            LogManager.Logger.i("HiAnalyticsControl", "other key");
        }
    }

    public static void reportStringValue(Context context, String key, String value) {
        if (null == context) {
            return;
        }
        // The event is labelled with the calling context's class name.
        PageInfo analyticsCommon = new PageInfo(context.getClass().getName());
        sendStringEvent(context, key, value, analyticsCommon);
    }

    public static void reportHiAnalyticsValue(Context context, String key, HiAnalyticsContent content) {
        if (null == context) {
            return;
        }
        PageInfo analyticsCommon = new PageInfo(context.getClass().getName());
        sendHiAnalyticsEvent(context, key, content, analyticsCommon);
    }

    // The names the callers use for the three report forms above.
    public static void onEvent(Context context, String key, HiAnalyticsContent content) {
        reportHiAnalyticsValue(context, key, content);
    }

    public static void onEvent(Context context, String key, String value) {
        reportStringValue(context, key, value);
    }

    public static void onEvent(Context context, String key, Map<String, ?> value) {
        // The map is copied into a fresh LinkedHashMap, so the tid that sendMapValue adds and
        // removes never touches the caller's map. A null map stays null and is later dropped by
        // reportMap.
        reportMapValue(context, key, value == null ? null : new LinkedHashMap<String, Object>(value));
    }

    public static void reportEvent(Context context, String key, HiAnalyticsContent content) {
        reportHiAnalyticsValue(context, key, content);
    }

    public static void reportEvent(Context context, String key, String value) {
        reportStringValue(context, key, value);
    }

    public static void reportEvent(Context context, String key, Map<String, ?> value) {
        // Goes through onEvent so this path also copies the map.
        onEvent(context, key, value);
    }

    public static void sendHiAnalyticsEvent(Context context, String key, HiAnalyticsContent content,
        PageInfo analyticsCommon) {
        // Both context and analyticsCommon are dereferenced here, so neither may be null.
        LogManager.Logger.i("HiAnalyticsControl", "key = " + key + " context" + context.getClass().getName() + " EventType = "
            + analyticsCommon.getEventType() + " PageId=" + analyticsCommon.getPageId());
        // A key that is not all digits ends the call before the content is changed or anything is
        // sent.
        if (isNotNumeric(key)) {
            return;
        }

        // The live-room fields are filled before the enabled check, so the caller's content is
        // changed even when analytics is off.
        fillLiveRoomContent(key, content);

        if (!isAnalyticsEnabled(context)) {
            return;
        }

        String tid = SharedPerformanceManager.getInstance(context).getEncryptString("TID", "");
        // With no stored TID the content object itself is queued, not a copy. Changes the caller
        // makes within the 3000 ms wait show up in the sent event.
        if (TextUtils.isEmpty(tid)) {
            LinkedHashMap<String, Object> lm = new LinkedHashMap<>();
            lm.put("context", null != context.getApplicationContext() ? context.getApplicationContext() : context);
            lm.put("key", key);
            lm.put("value", content);
            lm.put("time",
                DateUtils.formatTimestamp(System.currentTimeMillis(), "yyyyMMddHHmmssfff"));
            lm.put("analytcsCommon", analyticsCommon);
            Message messageApi = messageHandler.obtainMessage(REPORT_HIANALYTICS_VALUE);
            messageApi.obj = lm;
            messageHandler.sendMessageDelayed(messageApi, 3000L);
        } else {
            // With a TID the event is sent now, and this TID is passed straight to
            // sendHiAnalyticsValue.
            sendHiAnalyticsValue(context, key, content,
                DateUtils.formatTimestamp(System.currentTimeMillis(), "yyyyMMddHHmmssfff"),
                analyticsCommon,
                tid);
        }
    }

    /**
     * sendStringEvent for a page given as HiAnalytcsCommon: its id is the page, its value the
     * event type, its label the push token and its description the action name.
     */
    public static void reportCommonEvent(Context context, String key, String value, HiAnalytcsCommon common) {
        // The PageInfo is built from id and value through the two-argument constructor. context
        // must be non-null, since sendStringEvent dereferences it.
        PageInfo pageInfo = new PageInfo(common.getId(), common.getValue());
        pageInfo.setPushToken(common.getLabel());
        pageInfo.setActionName(common.getDescription());
        sendStringEvent(context, key, value, pageInfo);
    }

    public static void sendStringEvent(Context context, String key, String value, PageInfo analyticsCommon) {
        // The key check runs before the enabled check, so invalid keys are dropped even when
        // analytics is on.
        LogManager.Logger.i("HiAnalyticsControl", "key = " + key + " context" + context.getClass().getName());
        if (isNotNumeric(key)) {
            return;
        }

        if (!isAnalyticsEnabled(context)) {
            return;
        }

        // The delayed path queues the raw string. The handler later calls sendStringValue, which
        // reads the TID itself.
        String tid = SharedPerformanceManager.getInstance(context).getEncryptString("TID", "");
        if (TextUtils.isEmpty(tid)) {
            LinkedHashMap<String, Object> lm = new LinkedHashMap<>();
            lm.put("context", null != context.getApplicationContext() ? context.getApplicationContext() : context);
            lm.put("key", key);
            lm.put("value", value);
            lm.put("time",
                DateUtils.formatTimestamp(System.currentTimeMillis(), "yyyyMMddHHmmssfff"));
            lm.put("analytcsCommon", analyticsCommon);
            Message messageApi = messageHandler.obtainMessage(REPORT_STRING_VALUE);
            messageApi.obj = lm;
            messageHandler.sendMessageDelayed(messageApi, 3000L);
        } else {
            sendStringValue(context, key, value, DateUtils.formatTimestamp(System.currentTimeMillis(),
                "yyyyMMddHHmmssfff"), analyticsCommon);
        }
    }

    public static HiAnalyticsEntity createEntity(Context context, String analyticsTime, PageInfo analyticsCommon) {
        // The entity is obtained from getInstance with device id, quiet version name and channel.
        // The setters below then refresh the user, TID, cid and device fields on each call.
        final HiAnalyticsEntity entity = HiAnalyticsEntity.getInstance(context, BaseUtils.getDid(context),
            AppUtils.getVersionNameQuiet(context, false), DeviceUtils.getChannel(context));

        SharedPerformanceManager sharedPerformanceManager = SharedPerformanceManager.getInstance(context);
        entity.setDID(context);
        entity.setUid(sharedPerformanceManager.getEncryptString("uid", ""));
        entity.setTID(sharedPerformanceManager.getEncryptString("TID", ""));
        // analyticsTime is the stamp taken by the caller, or the one stored in a delayed message.
        entity.setAnalyticsTIME(analyticsTime);
        entity.setCid(sharedPerformanceManager.getCid());
        entity.setWi(sharedPerformanceManager.getWi());

        entity.setAnalyticsCO(AppUtils.getCountryCode(context));
        // HarmonyOS reports its display version. Any other system reports as Android with its OS
        // version.
        if (EmuiUtils.isHarmonyOs()) {
            entity.setAnalyticsOS("HarmonyOS");
            entity.setAnalyticsOSV(EmuiUtils.getDisplayVersion());
        } else {
            entity.setAnalyticsOS("Android");
            entity.setAnalyticsOSV(DeviceUtils.getOsVersion());
        }
        entity.setAnalyticsDM(DeviceUtils.getBrand());
        entity.setAnalyticsOUV(BuildEx.emuiVersion);
        entity.setAnalyticsSR(AppUtils.getResolution(context));
        entity.setAnalyticsLN(AppUtils.getLanguage());
        String netWorkType = NetworkUtils.getNetworkType(context);
        // A blank network type becomes "", never null or whitespace.
        entity.setAnalyticsNT(!BaseUtils.isBlankString(netWorkType) ? netWorkType : "");

        fillUdid(entity, sharedPerformanceManager);

        // The app code comes from the static HiAnalyUtils.appCode field.
        entity.setAnalyticsAC(HiAnalyUtils.appCode);

        // Without page info, the entity's page fields are left as getInstance returned them.
        if (null != analyticsCommon) {
            entity.setAppPath(analyticsCommon.getAppPath());
            // The page id is converted to a BigInteger, and a non-numeric id becomes null.
            entity.setPageId(toPageId(analyticsCommon.getPageId()));
            entity.setEventType(analyticsCommon.getEventType());
            entity.setActionName(analyticsCommon.getActionName());
            entity.setPrefixPageId(analyticsCommon.getPrefixPageId());
        }
        return entity;
    }

    /**
     * The page id as a number; a page id that is no number (e.g. a class name) gives null.
     */
    private static BigInteger toPageId(String pageId) {
        try {
            // BigInteger accepts a digit string of any length, with an optional sign, without
            // overflow. For example, "10086" gives 10086 and null gives null.
            return pageId == null ? null : new BigInteger(pageId);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static void fillUdid(HiAnalyticsEntity entity, SharedPerformanceManager sharedPerformanceManager) {
        // Only EMUI devices report a UDID. It prefers BaseUtils.getUdid, falls back to the stored
        // "udid", and all other devices send "".
        if (DeviceUtils.isEmotionUi()) {
            if (!BaseUtils.isBlankString(BaseUtils.getUdid())) {
                entity.setUDID(BaseUtils.getUdid());
            } else {
                entity.setUDID(sharedPerformanceManager.getEncryptString("udid", ""));
            }
        } else {
            entity.setUDID("");
        }
    }

    public static void initAnalytics(Context context) {
        SharedPerformanceManager sharedPreferences = SharedPerformanceManager.getInstance(context);
        // The HiAnalytics instance and the batcher are created only when
        // SharedPerformanceManager.isNotRemind is true. Otherwise reportImmediately and
        // reportDeferred keep dropping events.
        if (sharedPreferences.isNotRemind()) {
            HiAnalyticsConfig config = new HiAnalyticsConfig.Builder().setChannel(DeviceUtils.getChannel(context))
                    .setCollectURL(EnvConstants.getApmReportHost())
                    .setEnableAndroidID(false) // 关闭AndroidID
                    .setEnableImei(false)      // 关闭Imei
                    .setEnableUUID(true)       // 开启UUID
                    .build();
            // Registers the SDK instance under the tag "jallevio_networkkit" with the collect URL
            // and channel set above.
            new HiAnalyticsInstance.Builder(context)
                .setMaintConf(config)
                .create("jallevio_networkkit");

            if (EnvConstants.isDebugMode()) {
                HiAnalyticTools.enableLog(context, Log.DEBUG);
            }
            initEventBatcher();
        }
        // APM setup runs on both branches, so it can also switch APM collection off.
        initApm(context);
    }

    public static void initApm(Context context) {
        if (context == null) {
            return;
        }
        SharedPerformanceManager sharedPreferences = SharedPerformanceManager.getInstance(context);
        // When isNotRemind is true, all three APM monitors follow the UX-improvement consent;
        // otherwise all three are forced off. The collection URL is set only on the enabled
        // branch.
        if (sharedPreferences.isNotRemind()) {
            boolean isUxImprovementAgreed = BaseUtils.isUxImprovementAgreed(context);
            APMS.getInstance().setCollectionUrl(EnvConstants.getApmHost());
            APMS.getInstance().enableCollection(isUxImprovementAgreed);
            APMS.getInstance().enableAnrMonitor(isUxImprovementAgreed);
            APMS.getInstance().enableWebViewMonitor(isUxImprovementAgreed);
        } else {
            APMS.getInstance().enableCollection(false);
            APMS.getInstance().enableAnrMonitor(false);
            APMS.getInstance().enableWebViewMonitor(false);
        }
    }

    public static void initEventBatcher() {
        ReportTimeConfigManager reportTimeConfigManager = ReportTimeConfigManager.getInstance();
        BatchReporter.Builder builder = new BatchReporter.Builder().setFlushIntervalFast(reportTimeConfigManager.getFlushIntervalFast())
            .setFlushOnceLimitCountFast(reportTimeConfigManager.getFlushOnceLimitCountFast())
            .setFlushIntervalSlow(reportTimeConfigManager.getFlushIntervalSlow())
            .setFlushOnceLimitCountSlow(reportTimeConfigManager.getFlushOnceLimitCountSlow());
        // The builder is rebuilt on every call, but the batcher is created only once. Later calls
        // do not apply changed interval or count settings.
        if (eventBatcher == null) {
            eventBatcher = new BatchReporter<>(builder, new BatchReporter.EventBatcherListener<ReportInfo>() {
                @Override
                public boolean upload(List<ReportInfo> list) {
                    // An empty batch counts as not uploaded.
                    if (BaseUtils.isListEmpty(list)) {
                        return false;
                    }

                    String response = uploadReportBatch(list);
                    // Success means the server returned a non-blank body. HTTP status is not
                    // checked here.
                    return !BaseUtils.isBlankString(response);
                }

                @Override
                public void onUploadFinished() {
                    return;
                }

                @Override
                public boolean canUpload() {
                    // Uploads are never held back by this listener.
                    return true;
                }
            });
        }
    }

    public static boolean isAnalyticsEnabled(Context context) {
        SharedPerformanceManager sharedPreferences =
                (context != null) ? SharedPerformanceManager.getInstance(context) : null;
        // A null context counts as enabled. Otherwise the stored isNotRemind flag decides.
        return sharedPreferences != null ? sharedPreferences.isNotRemind() : true;
    }

    public static void flushReport(Context context) {
        // Tells the SDK to send its queued events. Callers must have set lastReportTime just
        // before, as reportIfNeeded does.
        HiAnalytics.onReport();
        // Stores lastReportTime under "report_time", which reportIfNeeded uses for its 10-second
        // window.
        SharedPerformanceManager.getInstance(context).putEncryptedLong(lastReportTime, "report_time");
        // Resetting the counter starts a new count toward REPORT_MAX.
        reportCounter = 0;
    }

    public static void reportAgcCrash(Context context, Map<String, String> crashMap) {
        LogManager.Logger.i("HiAnalyticsControl", "onAgcCrashReport0: ");
        // A null context is replaced with the application context. The crash is dropped without UX
        // consent, without a map, or without an "exceptionType" entry.
        if (null == context) {
            context = AppGlobals.getApplication();
        }
        if (!BaseUtils.isUxImprovementAgreed(context)) {
            return;
        }

        if (null == crashMap) {
            return;
        }
        String exceptionType = crashMap.get("exceptionType");
        if (null == exceptionType) {
            return;
        }
        LogManager.Logger.i("HiAnalyticsControl", "onAgcCrashReport1: ");
        AGConnectCrash crashReporter = HiAnalyticsControl.getCrashReporter();
        crashReporter.setCrashCollection(true);
        SharedPerformanceManager sp = SharedPerformanceManager.getInstance(context);
        crashReporter.setUserId(sp.getEncryptString("uid", ""));
        // Custom keys from the previous crash are cleared first. The map entries are applied after
        // userid, tid and clientType, so a map key with the same name overrides them.
        crashReporter.clearCustomKeys();
        crashReporter.setCustomKey("userid", sp.getEncryptString("uid", ""));
        crashReporter.setCustomKey("tid", sp.getEncryptString("TID", ""));
        crashReporter.setCustomKey("clientType", "apk");
        for (Iterator<Map.Entry<String, String>> it = crashMap.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> entry = it.next();
            crashReporter.setCustomKey(entry.getKey(), entry.getValue());
        }
        AgcBusinessContext agcCrashContext = new AgcBusinessContext();
        // 数据上报接口
        agcCrashContext.loadStrategy(exceptionType);
        agcCrashContext.reportBusiness(context, crashReporter);
    }
}
