/*
 * Pairs a promotion rule's description text with a promo label; both are nullable strings that the
 * accessors store and return unchanged.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * Sku promotion info.
 *
 */
public class SKUPromotionRuleInfo implements Serializable
{
    private static final long serialVersionUID = -3017303103578122571L;
    private String ruleDescription;

    private String promoLabel;

    public String getPromoLabel()
    {
        return this.promoLabel;
    }

    public String getRuleDescription()
    {
        return this.ruleDescription;
    }

    public void setPromoLabel(String promoLabel)
    {
        this.promoLabel = promoLabel;
    }

    public void setRuleDescription(String ruleDescription)
    {
        this.ruleDescription = ruleDescription;
    }

    /**
     * A null field prints as 'null' inside quotes, so ruleDescription "Save 10" with no label
     * gives SKUPromotionRuleInfo{ruleDescription='Save 10', promoLabel='null'}.
     */
    @Override
    public String toString()
    {
        return "SKUPromotionRuleInfo{" + "ruleDescription='"
            + this.ruleDescription + '\'' + ", promoLabel='"
            + this.promoLabel + '\'' + '}';
    }
}
