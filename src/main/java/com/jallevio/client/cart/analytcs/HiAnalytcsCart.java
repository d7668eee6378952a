package com.jallevio.client.cart.analytcs;

import com.jallevio.client.framework.bean.PrdRecommendDetailEntity;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.monitor.HiAnalyticsContent;

import java.util.List;

public class HiAnalytcsCart extends HiAnalyticsContent {
    private static final long serialVersionUID = -2951119017478440307L;

    public HiAnalytcsCart(String SKUCode, String productId, String ruleId, String sId, String state, int eventType) {
        fillParams(SKUCode, productId, ruleId, sId, state);
        putEventType(eventType);
    }

    /**
     * Clears the map first, so each call replaces all earlier params. SKUCode, productId and sId
     * are skipped when null and state is skipped when blank, but ruleId is always put, even when
     * null.
     */
    public final void fillParams(String SKUCode, String productId, String ruleId, String sId, String state) {
        map.clear();
        if (SKUCode != null) {
            map.put("SKUCode", SKUCode);
        }
        if (productId != null) {
            map.put("productId", productId);
        }
        map.put("ruleId", ruleId);
        if (sId != null) {
            map.put("sId", sId);
        }
        if (!BaseUtils.isBlankString(state)) {
            map.put("state", state);
        }
    }

    /**
     * 1 marks an exposure and 2 a click; any other value adds neither.
     */
    public final void putEventType(int eventType) {
        if (eventType == 1) {
            putExposure("1");
        }
        if (eventType == 2) {
            putClick("1");
        }
    }

    /**
     * Builds quoted, comma-joined arrays, so two items give ["A1","B2"]. An empty list gives []
     * and a null code is written as "null".
     */
    public HiAnalytcsCart(List<PrdRecommendDetailEntity> listSku, String ruleId, String sId, String state, int eventType) {
        StringBuilder skuCodeStrBuilder = new StringBuilder();
        StringBuilder productIdBuilder = new StringBuilder();
        skuCodeStrBuilder.append("[");
        productIdBuilder.append("[");
        String skuCodeStr;
        String productStr;
        for (int i = 0; i < listSku.size(); i++) {
            skuCodeStrBuilder.append("\"");
            skuCodeStrBuilder.append(listSku.get(i).getSkuCode());
            skuCodeStrBuilder.append("\"");
            productIdBuilder.append("\"");
            productIdBuilder.append(listSku.get(i).getProductId());
            productIdBuilder.append("\"");
            if (i != listSku.size() - 1) {
                skuCodeStrBuilder.append(",");
                productIdBuilder.append(",");
            }
        }
        skuCodeStrBuilder.append("]");
        productIdBuilder.append("]");
        skuCodeStr = skuCodeStrBuilder.toString();
        productStr = productIdBuilder.toString();
        fillParams(skuCodeStr, productStr, ruleId, sId, state);
        putEventType(eventType);
    }
}
