/*
 * Builds the analytics payload for the scene page: it stores the given SKU code under "SKUCode"
 * and marks it with putClick("1").
 */
package com.jallevio.client.product.scene;

import com.jallevio.client.monitor.HiAnalyticsContent;

/**
 * hianalytics需要上报的事件
 *
 */
public class HiAnalyticsScene extends HiAnalyticsContent {

    private static final long serialVersionUID = 1L;

    /**
     * HiAnalyticsScene
     *
     * @param skuCode SKU编码
     */
    public HiAnalyticsScene(String skuCode) {
        super();
        this.map.put("SKUCode", skuCode);
        putClick("1");
    }
}
