/*
 * Sends share-related analytics events through HiAnalyticsControl.reportEvent. reportPosterShare
 * merges a channel index and name into a JSON payload supplied by ShareData.
 * reportProductShareMoney builds an ordered key-value map from a share entity and a SKU. Both
 * methods return without reporting when their inputs fail the checks.
 */
package com.jallevio.client.share.utils;

import android.content.Context;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.data.bean.SkuInfo;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.framework.utils2.JsUtils;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.share.bean.ShareData;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportManager {

    /**
     * Reports one poster-share click. index and indexName identify the channel, and the event key
     * and base payload come from shareData. Nothing is sent unless the key and payload are
     * non-empty, the payload passes JsUtils.isValidJson, and the share type is non-empty.
     */
    public static void reportPosterShare(String index, String indexName, ShareData shareData, Context context) {
        if (shareData == null) {
            LogMaker.Companion.info("reportPosterShareData", "share data is null");
            return;
        }
        String clickReportKey = shareData.getClickReportKey();
        String clickReportData = shareData.getClickReportData();
        if (TextUtils.isEmpty(clickReportKey) || TextUtils.isEmpty(clickReportData)
                ||!(JsUtils.isValidJson(clickReportData))) {
            LogMaker.Companion.info("reportPosterShareData", "share report key or share report data is empty");
            return;
        }
        String shareType = shareData.getShareType();
        if (TextUtils.isEmpty(shareType)) {
            LogMaker.Companion.info("reportPosterShareData", "share type is empty");
            return;
        }
        // The payload is parsed again and the three fields are added with put, which replaces any
        // keys of the same name already in it. For example, data {"a":1} with type "x" and index
        // "207" is sent as an object holding a=1, type=x, index=207 and the given indexName.
        try {
            JSONObject json = new JSONObject(clickReportData);
            json.put("type",shareType);
            json.put("index",index);
            json.put("indexName",indexName);
            HiAnalyticsControl.reportEvent(context, clickReportKey,json.toString());
        } catch (JSONException e) {
            LogMaker.Companion.info("reportPosterShareData", "----json创建失败");
        }
    }

    /**
     * Reports a product share under a fixed event id using a LinkedHashMap, so the fields reach
     * reportEvent in insertion order. It reports only when context, shareEntity and skuInfo are
     * non-null and the entity's share type is "1" or "2".
     */
    public static void reportProductShareMoney(Context context, ShareEntity shareEntity,
                                               SkuInfo skuInfo,String type,String channel,String shareType, String pageType) {
        if (context == null || shareEntity == null || skuInfo == null) {
            return;
        }
        if (!(TextUtils.equals(shareEntity.obtainShareType(),"2") || TextUtils.equals(shareEntity.obtainShareType(), "1"))) {
            return;
        }
        LinkedHashMap<String, String> report = new LinkedHashMap<>();
        report.put("SKUCode", skuInfo.getSbomCode());
        report.put("SKUName", skuInfo.getSbomName());
        // A non-empty coupon URL wins over the product URL. Type "3" then overrides both, so a set
        // coupon URL with type "3" still reports the product URL.
        String url=TextUtils.isEmpty(shareEntity.getShareCouponBySbomUrl())?shareEntity.getProductUrl():
                shareEntity.getShareCouponBySbomUrl();
        if ("3".equals(type)) {
            url = shareEntity.getProductUrl();
        }
        LogMaker.Companion.info("reportManager", "reportProductShareMoneyData");
        report.put("URL",url);
        report.put("click", "1");
        report.put("type", type);
        report.put("channel", channel);
        report.put("shareType", shareType);
        report.put("pageType", pageType);
        HiAnalyticsControl.reportEvent(context, "100000602", report);
    }

}
