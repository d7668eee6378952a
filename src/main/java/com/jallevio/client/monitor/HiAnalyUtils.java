/*
 * Builds analytics ReportInfo records and sends them on, either immediately or deferred, through
 * HiAnalyticsControl. buildReportInfo first fills user ids from preferences, then common fields
 * from the entity. It then chooses the content map by event or DID, sets the page id via
 * fillPageId, applies the live-room override and the current cps id, and finally sends. The class
 * also provides click-map builders, an enable check, and an asynchronous OAID lookup.
 */
package com.jallevio.client.monitor;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.Constance;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.callback.OaidCallback;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils.HandlerJson;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 上报工具类
 */
public class HiAnalyUtils {

    /**
     * Copied once from Constance.mallCountry when the class loads; every report gets it as its ac
     * field.
     */
    public static final String appCode = Constance.mallCountry;

    /**
     * 获得绑定了click为key的linkmap
     * @param click event标识
     * @return  linkmap
     */
    public static LinkedHashMap<String, String> createClickMap(String click) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        linkedHashMap.put("click",click);
        return linkedHashMap;
    }

    /**
     * 创建带有一个GA字段的LinkHashMap
     * @param click event标识
     * @param key GA字段Key
     * @param value GA字段Value
     * @return LinkedHashMap
     */
    public static LinkedHashMap<String, String> createClickPairMap(String click, String key, String value) {
        // A null click is left out, so the map may hold only the key/value pair. If key is
        // "click", it overwrites the click value.
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        if (click != null) {
            linkedHashMap.put("click",click);
        }
        linkedHashMap.put(key, value);
        return linkedHashMap;
    }

    /**
     * 创建带有两个GA字段的LinkHashMap
     * @param click event标识
     * @param key1 GA字段Key
     * @param value1 GA字段Value
     * @param key2 GA字段Key
     * @param value2 GA字段Value
     * @return  LinkedHashMap
     */
    public static LinkedHashMap<String, String> createClickMultiMap(String click, String key1, String value1, String key2, String value2) {
        LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        if (click != null) {
            linkedHashMap.put("click",click);
        }
        // If key2 equals key1, the second value replaces the first and the map holds one pair.
        linkedHashMap.put(key1, value1);
        linkedHashMap.put(key2, value2);
        return linkedHashMap;
    }

    /**
     * 是否为使用前缀pageId的埋点ID
     * @param eventId 埋点ID
     * @return boolean
     */
    public static boolean isSpecialEventId(String eventId) {
        // These are the ids for which fillPageId reports the prefix page id rather than the
        // numeric one.
        return "100020105".equals(eventId)
                || "100020106".equals(eventId)
                || "100020107".equals(eventId)
                || "110000104".equals(eventId)
                || "110000105".equals(eventId)
                || "110000106".equals(eventId);
    }

    /**
     * Event 100012488 reads "pageId" from content and forces app id "JALLEVIO", so content must be
     * non-null for it. The special ids use the prefix page id, or "" if it is empty. All others
     * use the numeric page id as a decimal string, or "" when it is null.
     */
    public static void fillPageId(String eventId, Map<String, Object> content, HiAnalyticsEntity hiAnalyticsEntity, ReportInfo reportInfo) {
        if ("100012488".equals(eventId)) {
            Object pageId = content.get("pageId") != null ? content.get("pageId") : "";
            reportInfo.setPageId(String.valueOf(pageId));
            reportInfo.setAppid("JALLEVIO");
        } else if (isSpecialEventId(eventId)) {
            String prefixPageId = hiAnalyticsEntity.getPrefixPageId();
            prefixPageId = TextUtils.isEmpty(prefixPageId) ? "" : prefixPageId;
            reportInfo.setPageId(prefixPageId);
        } else {
            BigInteger pageId = hiAnalyticsEntity.getPageId();
            reportInfo.setPageId(String.valueOf(pageId != null ? pageId : ""));
        }
    }

    /**
     * A null entity leaves reportInfo unchanged. Otherwise every listed field is copied, including
     * nulls.
     */
    public static void fillReportInfo(HiAnalyticsEntity hiAnalyticsEntity, ReportInfo reportInfo) {

        if (hiAnalyticsEntity != null) {
            reportInfo.setTime(hiAnalyticsEntity.getAnalyticsTIME());
            reportInfo.setAppVersionName(hiAnalyticsEntity.getDV());
            reportInfo.setChannel(hiAnalyticsEntity.getCHANEL());
            reportInfo.setDeviceId(hiAnalyticsEntity.getDID());
            reportInfo.setDeviceType(hiAnalyticsEntity.getDT());
            reportInfo.setCo(hiAnalyticsEntity.getAnalyticsCO());
            reportInfo.setOs(hiAnalyticsEntity.getAnalyticsOS());
            reportInfo.setOsv(hiAnalyticsEntity.getAnalyticsOSV());
            reportInfo.setDm(hiAnalyticsEntity.getAnalyticsDM());
            reportInfo.setOuv(hiAnalyticsEntity.getAnalyticsOUV());
            reportInfo.setSr(hiAnalyticsEntity.getAnalyticsSR());
            reportInfo.setLn(hiAnalyticsEntity.getAnalyticsLN());
            reportInfo.setNt(hiAnalyticsEntity.getAnalyticsNT());
            reportInfo.setAc(appCode);
            reportInfo.setUdid(hiAnalyticsEntity.getAnalyticsUDID());
            // Runs after buildReportInfo has read TID from preferences, so the entity's TID wins,
            // even when it is null.
            reportInfo.setTid(hiAnalyticsEntity.getTID());
            reportInfo.setCpsId(hiAnalyticsEntity.getCid());
            reportInfo.setWi(hiAnalyticsEntity.getWi());
            reportInfo.setAppPath(hiAnalyticsEntity.getAppPath());
            reportInfo.setEventType(hiAnalyticsEntity.getEventType());
            reportInfo.setActionName(hiAnalyticsEntity.getActionName());
        }

    }

    /**
     * 构造ReportInfo,并上报或者加入缓存
     * @param mContext 上下文
     * @param eventId 事件ID
     * @param content 内容
     * @param hiAnalyticsEntity 数据
     * @param isReported 是否上报
     */
    public static void buildReportInfo(Context mContext, String eventId, Map<String, Object> content,
                                       HiAnalyticsEntity hiAnalyticsEntity, boolean isReported) {

        ReportInfo reportInfo = new ReportInfo();
        if (mContext != null) {
            // Both ids default to "" when missing from preferences, and stay unset when there is
            // no context.
            reportInfo.setUid(SharedPerformanceManager.getInstance(mContext).getEncryptString("uid", ""));
            reportInfo.setTid(SharedPerformanceManager.getInstance(mContext).getEncryptString("TID", ""));
        }

        if (eventId != null) {
            reportInfo.setActionCode(eventId);
            LogMaker.Companion.info("HiAnalyUtils", "saveReportInfo eventID=" + eventId);
        }

        //先设置默认属性
        fillReportInfo(hiAnalyticsEntity, reportInfo);

        // For DID "11111111", CONTENT is parsed as JSON into the content map. If the parse result
        // is not a LinkedHashMap, the raw string is stored under "CONTENT" instead.
        if (null != content && content.containsKey("DID") && null != content.get("DID")
                && "11111111".equals(content.get("DID").toString())) {
            try {
                reportInfo.setContent((LinkedHashMap) HandlerJson.parseJson(content.get("CONTENT")
                        .toString()));
            } catch (ClassCastException e) {
                Map<String, Object> mets = new HashMap<>();
                mets.put("CONTENT", content.get("CONTENT").toString());
                reportInfo.setContent(mets);
                LogMaker.Companion.error("HiAnalyUtils", "ClassCastException");
            }
        } else if ("100012488".equals(eventId)) {
            reportInfo.setActionName((String) content.get("actionName"));
            reportInfo.setContent((LinkedHashMap) content.get("content"));
        } else {
            reportInfo.setContent(content);
        }

        // 修改pageId/app_id值
        if (hiAnalyticsEntity != null) {
            fillPageId(eventId, content, hiAnalyticsEntity, reportInfo);
        }

        // 针对直播上报单独修正pageId
        if ("100321301".equals(eventId) || "100321401".equals(eventId)) {
            reportInfo.setPageId("p_liveRoom");
            reportInfo.setPageCatCode("p_liveRoom");
        }

        // The cps id is read at send time; with no context, the default preferences instance is
        // used. A non-empty value replaces the entity's cid when they differ.
        String cid = (mContext != null ? SharedPerformanceManager.getInstance(mContext)
            : SharedPerformanceManager.getDefaultInstance()).getCid(); // cpsId可动态获取
        if (BaseUtils.isNotEmpty(cid) && !cid.equals(reportInfo.getCpsId())) {
            reportInfo.setCpsId(cid);
        }

        // true sends through reportImmediately, false through reportDeferred.
        if (isReported) {
            HiAnalyticsControl.reportImmediately(reportInfo);
        } else {
            HiAnalyticsControl.reportDeferred(reportInfo);
        }
    }

    /**
     * 判断是否开启数据上报
     * @return true 开启
     */
    public static boolean isAnalyticsEnabled() {
        // Enabled only on EMUI devices and only after the privacy agreement has been accepted.
        return DeviceUtils.isEmui() && BaseUtils.isPrivacyAgreed();
    }

    /**
     * 获取oaid
     *
     * @param context  上下文
     * @param callback 回调接口
     */
    public static void obtainOaid(Context context, CallBackListener<String> callback) {
        // The lookup runs on JallevioThreadPool, and the callback fires on whatever thread the fetch
        // reports on. A failure is delivered as "", and a null callback is allowed.
        JallevioThreadPool.submit(new Runnable() {

            @Override
            public void run() {
                BaseUtils.requestOaidSafely(context, new OaidCallback() {
                    @Override
                    public void onFail(String errorMsg) {
                        LogMaker.Companion.info("HiAnalyUtils", "obtainOaid error");
                        if (null != callback) {
                            callback.listener("");
                        }
                    }

                    @Override
                    public void onSuccuss(String oaid, boolean isOaidTrackLimited) {
                        if (null != callback) {
                            callback.listener(oaid);
                        }
                    }
                });
            }
        });
    }

}
