package com.huawei.jallevio.data.bean;

import java.math.BigDecimal;
import java.io.Serializable;

/**
 * TimingRushBuy: the timed rush-buy rule of a SKU
 */
public class TimingRushBuy implements Serializable {
    private static final long serialVersionUID = 1L;

    private BigDecimal promoPrice;

    public BigDecimal getPromoPrice() {
        return promoPrice;
    }

    public void setPromoPrice(BigDecimal promoPrice) {
        this.promoPrice = promoPrice;
    }

    /**
     * Drops the rule's values, for a SKU sold for points, which has no rush-buy price.
     */
    public void clearAllAttr() {
        promoPrice = null;
    }
}
