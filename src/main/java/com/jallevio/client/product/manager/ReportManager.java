/*
 * Sends the share-order-cashback analytics event, filled from the share entity and SKU, only for
 * share type "2".
 */
package com.jallevio.client.product.manager;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.jallevio.data.bean.SkuInfo;
import com.jallevio.client.framework.share.ShareEntity;

import java.util.LinkedHashMap;
import java.util.Map;

import com.jallevio.client.monitor.HiAnalyticsControl;

public class ReportManager {
    /**
     * The event id passed to HiAnalyticsControl.onEvent.
     */
    private static final String SHARE_MONEY_DATA = "100000602";

    /**
     * 分享下单返现 打点
     *
     * @param context     context
     * @param shareEntity share实体类
     * @param skuInfo     skuInfo
     * @param type        分享类型，3 时上报商品链接
     * @param placeType   渠道
     * @param shareType   分享场景
     * @param pageType    页面类型
     */
    public static void reportProductShareMoneyData(Context context, ShareEntity shareEntity, SkuInfo skuInfo, String type, String placeType, String shareType, String pageType) {
        // Any missing argument skips reporting silently.
        if (context == null || shareEntity == null || skuInfo == null) return;
        if (TextUtils.equals(shareEntity.obtainShareType(), "2")) {
            // LinkedHashMap keeps the fields in insertion order.
            Map<String, String> map = new LinkedHashMap<>();
            map.put("SKUCode", skuInfo.getSkuCode());
            map.put("SKUName", skuInfo.obtainSkuName());
            // The coupon URL is preferred, with the product URL as the fallback when it is empty.
            // Type "3" overrides both and reports the product URL.
            String url = TextUtils.isEmpty(shareEntity.getShareCouponBySbomUrl()) ? shareEntity.getProductUrl() : shareEntity.getShareCouponBySbomUrl();
            map.put("URL", "3".equals(type) ? shareEntity.getProductUrl() : url);
            map.put("click", "1");
            map.put("type", type);
            map.put("channel", placeType);
            map.put("shareType", shareType);
            map.put("pageType", pageType);
            HiAnalyticsControl.onEvent(context, SHARE_MONEY_DATA, map);
        }
    }
}
