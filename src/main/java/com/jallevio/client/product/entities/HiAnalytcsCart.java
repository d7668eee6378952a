/*
 * Fills the inherited map with product, button, quantity and code values, skipping any that are
 * null, and then hands the click value to putClick.
 */
package com.jallevio.client.product.entities;

import com.jallevio.client.monitor.HiAnalyticsContent;

public class HiAnalytcsCart extends HiAnalyticsContent {
    private static final long serialVersionUID = 9049089689500058592L;

    public HiAnalytcsCart(String productId, String buttonText, int quantity, String skuCode, String dpCode, Object gpCode, Object dpSkuCode, String click) {
        // Clears the map first so that no values from earlier content remain.
        map.clear();
        if (productId != null) {
            map.put("productId", productId);
        }
        if (buttonText != null) {
            map.put(buttonName, buttonText);
        }
        // Quantity is always stored, as text and even when it is 0, unlike the other values, which
        // are left out when null.
        map.put(number, String.valueOf(quantity));
        if (dpCode != null) {
            map.put("DPcode", dpCode);
        }
        if (dpSkuCode != null) {
            map.put("DPSKUCode", dpSkuCode);
        }
        if (gpCode != null) {
            map.put("GPcode", gpCode);
        }
        if (skuCode != null) {
            map.put("SKUCode", skuCode);
        }
        putClick(click);
    }
}
