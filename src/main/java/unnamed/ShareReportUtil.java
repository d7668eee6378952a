/*
 * Sends share analytics events through HiAnalyticsControl. Poster shares take a JSON payload from
 * the share data and add the share type and position to it. Product shares build a fixed set of
 * fields from the share entity and SKU and report them under one event id. Both methods log or
 * return quietly instead of throwing when input is missing.
 */
package unnamed;

import com.jallevio.client.framework.utils2.JsUtils;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.jallevio.data.bean.SkuInfo;
import com.jallevio.client.framework.share.ShareEntity;
import com.jallevio.client.monitor.HiAnalyticsControl;
import com.jallevio.client.share.bean.ShareData;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareReportUtil {
    /**
     * 上报数据
     *
     * @param index 序号
     * @param indexName 序号名称
     * @param data 分享数据
     * @param context 上下文
     */
    public static void reportPosterShareData(String index, String indexName, ShareData data, Context context) {
        if (data == null) {
            LogManager.Logger.info("reportPosterShareData", "share data is null");
            return;
        }
        String reportKey = data.getClickReportKey();
        String reportData = data.getClickReportData();
        // Reporting needs a non-empty key, non-empty data that JsUtils accepts as JSON, and a
        // non-empty share type. Example: data {"a":1} with type "2", index "0" and indexName
        // "poster" is sent as an object holding a, type, index and indexName; existing keys with
        // those names are overwritten.
        if (!TextUtils.isEmpty(reportKey) && !TextUtils.isEmpty(reportData) && JsUtils.isValidJson(reportData)) {
            String shareType = data.getShareType();
            if (TextUtils.isEmpty(shareType)) {
                LogManager.Logger.info("reportPosterShareData", "share type is empty");
                return;
            }
            JSONObject jsonBuilder;
            try {
                jsonBuilder = new JSONObject(reportData);
                jsonBuilder.put("type", shareType);
                jsonBuilder.put("index", index);
                jsonBuilder.put("indexName", indexName);
                HiAnalyticsControl.reportEvent(context, reportKey, jsonBuilder.toString());
            } catch (JSONException e) {
                LogManager.Logger.info("reportPosterShareData", "----json创建失败");
            }
        } else {
            LogManager.Logger.info("reportPosterShareData", "share report key or share report data is empty");
        }
    }
    /**
     * 上报点击事件埋点
     *
     * @param context the context
     * @param shareEntity the share entity
     * @param response the response
     */
    public static void reportProductShareData(Context context, ShareEntity shareEntity, SkuInfo response, String shareContentType, String thirdPlatform, String miniProgramType, String miniProgramShowType) {
        if (context == null || shareEntity == null || response == null) {
            return;
        }
        // Only share types "1" and "2" are reported; any other type returns silently.
        if (!(TextUtils.equals(shareEntity.obtainShareType(), "2") || TextUtils.equals(shareEntity.obtainShareType(), "1"))) {
            return;
        }
        // LinkedHashMap keeps the fields in insertion order for the event.
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
        map.put("SKUCode", response.getSbomCode());
        map.put("SKUName", response.getSbomName());
        // The coupon URL wins when it is present, but content type "3" always reports the product
        // URL.
        String newUrl = TextUtils.isEmpty(shareEntity.getShareCouponBySbomUrl()) ? shareEntity.getProductUrl() : shareEntity.getShareCouponBySbomUrl();
        if ("3".equals(shareContentType)) {
            newUrl = shareEntity.getProductUrl();
        }
        LogManager.Logger.info("reportManager", "reportProductShareMoneyData");
        map.put("URL", newUrl);
        map.put("click", "1");
        map.put("type", shareContentType);
        map.put("channel", thirdPlatform);
        map.put("shareType", miniProgramType);
        map.put("pageType", miniProgramShowType);
        HiAnalyticsControl.reportEvent(context, "100000602", map);
    }
}
