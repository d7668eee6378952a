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

    /** One line's code with the event type (1 exposure, 2 click). */
    public HiAnalytcsCart(String SKUCode, int eventType) {
        fillParams(SKUCode, null, null, null, null);
        putEventType(eventType);
    }

    /** Several lines' codes with the event type. */
    public HiAnalytcsCart(List<String> SKUCodes, int eventType) {
        map.clear();
        map.put("SKUCode", SKUCodes.toArray(new String[0]));
        putEventType(eventType);
    }

    /** A line's code, the code of its group (gift group, package) and the codes chosen in it. */
    public HiAnalytcsCart(String SKUCode, String groupCode, String[] chosenCodes, int eventType) {
        map.clear();
        putIfPresent("SKUCode", SKUCode);
        putIfPresent("groupCode", groupCode);
        putIfPresent("chosenSKUCode", chosenCodes);
        putEventType(eventType);
    }

    /** A DIY package chosen for a line: the package, its groups and the codes chosen, with the click. */
    public HiAnalytcsCart(String SKUCode, String packageCode, String[] groupCodes, String[] chosenCodes,
        String click) {
        map.clear();
        putIfPresent("SKUCode", SKUCode);
        putIfPresent("packagecode", packageCode);
        putIfPresent("groupCode", groupCodes);
        putIfPresent("chosenSKUCode", chosenCodes);
        putClick(click);
    }

    /** A recommended product (or a list of them, as text) with its rule and session. */
    public HiAnalytcsCart(String SKUCode, String productId, String ruleId, String sId, int eventType) {
        this(SKUCode, productId, ruleId, sId, null, eventType);
    }

    /**
     * A similar product of a cart line: the line's code and product, the similar one's, the rule
     * and session, the event type and the list it came from (0 similar, 1 recommended).
     */
    public HiAnalytcsCart(String SKUCode, String similarSKUCode, String productId, String similarProductId,
        String ruleId, String sId, int eventType, int listType) {
        this(SKUCode, productId, ruleId, sId, null, eventType);
        map.put("similarSKUCode", similarSKUCode);
        map.put("similarProductId", similarProductId);
        map.put("listType", listType);
    }

    /** The similar products shown for a cart line, with the list they came from. */
    public HiAnalytcsCart(String SKUCode, String productId, List<PrdRecommendDetailEntity> listSku, String ruleId,
        String sId, int eventType, int listType) {
        this(listSku, ruleId, sId, null, eventType);
        putIfPresent("mainSKUCode", SKUCode);
        putIfPresent("mainProductId", productId);
        map.put("listType", listType);
    }

    /** A line's code with the click value. */
    public HiAnalytcsCart(String SKUCode, String click) {
        map.clear();
        putIfPresent("SKUCode", SKUCode);
        putClick(click);
    }

    /** Lines edited: their codes, bundle, number, click type and edit type, with the click value. */
    public HiAnalytcsCart(String[] SKUCodes, String bundleId, String number, String clickType, String editType,
        String click) {
        map.clear();
        putIfPresent("SKUCode", SKUCodes);
        putIfPresent("packagecode", bundleId);
        putIfPresent(this.number, number);
        putIfPresent(this.clickType, clickType);
        putIfPresent("editType", editType);
        putClick(click);
    }

    /** The similar-products page of a cart line opened (event type first). */
    public HiAnalytcsCart(int eventType, String SKUCode) {
        this(SKUCode, eventType);
    }

    private void putIfPresent(String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
