/*
 * Builds analytics payloads for a paired product set. The constructor that takes lists fills the
 * inherited map for an exposure, and the one that takes single strings fills it for a click. Both
 * first clear the map and then add only keys whose values are non-null (or, for lists, non-empty),
 * so an absent value leaves its key out.
 */
package com.jallevio.client.product.entities;

import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.monitor.HiAnalyticsContent;

import java.util.List;

/**
 *
 * 搭配套装曝光与点击上报HA帮助类
 */
public class HiAnalyticsProductNew extends HiAnalyticsContent {
    /**
     * 序列化ID
     */
    private static final long serialVersionUID = -4298884213780230690L;

    /**
     * 构造函数，曝光
     */
    public HiAnalyticsProductNew(String productId1, String skuCode1, List<String> productId2s,
        List<String> skuCode2s, String ruleId, String sid) {
        // Clearing first means the map holds only the keys this constructor adds.
        map.clear();
        if (productId1 != null) {
            map.put("productId1", productId1);
        }
        if (skuCode1 != null) {
            map.put("SKUCode1", skuCode1);
        }
        // The whole List objects go into the map under productId2 and SKUCode2, where the click
        // constructor stores single strings, so readers of these keys can see either type.
        if (!BaseUtils.isListEmpty(productId2s)) {
            map.put("productId2", productId2s);
        }
        if (!BaseUtils.isListEmpty(skuCode2s)) {
            map.put("SKUCode2", skuCode2s);
        }
        if (ruleId != null) {
            map.put("ruleId", ruleId);
        }
        if (sid != null) {
            map.put("sid", sid);
        }
        // The exposure flag is set last, through the inherited putExposure with "1".
        putExposure("1");
    }

    /**
     * 构造函数，点击
     */
    public HiAnalyticsProductNew(String productId1, String skuCode1, String productId2,
        String skuCode2, String ruleId, String sid) {
        map.clear();
        if (productId1 != null) {
            map.put("productId1", productId1);
        }
        if (skuCode1 != null) {
            map.put("SKUCode1", skuCode1);
        }
        if (productId2 != null) {
            map.put("productId2", productId2);
        }
        if (skuCode2 != null) {
            map.put("SKUCode2", skuCode2);
        }
        if (ruleId != null) {
            map.put("ruleId", ruleId);
        }

        if (sid != null) {
            map.put("sid", sid);
        }
        // The click flag is set through putClick with "1"; no exposure flag is added.
        putClick("1");
    }
}
