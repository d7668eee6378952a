/*
 * Holds one promotion rule of a SKU, a description and a label, as parsed from the SKU display
 * response inside SKUDetailDispInfo.
 */
package com.jallevio.client.coupon.entities;

import java.io.Serializable;

public class SKUPromotionRuleInfo implements Serializable {

    private String ruleDescription;
    /**
     * Separate from SKUOrderPriceInfo's promoLabel; no code here links or reconciles the two.
     */
    private String promoLabel;

    public String getPromoLabel() {
        return promoLabel;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    public void setPromoLabel(String promoLabel) {
        this.promoLabel = promoLabel;
    }

    public void setRuleDescription(String ruleDescription) {
        this.ruleDescription = ruleDescription;
    }

    @Override
    public String toString() {
        return "SKUPromotionRuleInfo{" +
                "ruleDescription='" + ruleDescription + '\'' +
                ", promoLabel='" + promoLabel + '\'' +
                '}';
    }
}
