/*
 * Carries a deposit price and an amount price for one sbomCode, plus the int isSurePrice, as a
 * serializable bean with accessors and a toString.
 */
package com.jallevio.client.product.entities;

import java.io.Serializable;
import java.math.BigDecimal;

public class PromoDepositSkuEntity implements Serializable {

    private String sbomCode;

    /**
     * Both prices are BigDecimal, so values keep their exact decimal digits. They stay null until
     * set, and toString prints them unquoted.
     */
    private BigDecimal depositPrice;

    private BigDecimal amountPrice;

    /**
     * Defaults to 0 when never set.
     */
    private int isSurePrice;

    public BigDecimal getAmountPrice() {
        return amountPrice;
    }

    public BigDecimal getDepositPrice() {
        return depositPrice;
    }

    public int getIsSurePrice() {
        return isSurePrice;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public void setAmountPrice(BigDecimal amountPrice) {
        this.amountPrice = amountPrice;
    }

    public void setDepositPrice(BigDecimal depositPrice) {
        this.depositPrice = depositPrice;
    }

    public void setIsSurePrice(int isSurePrice) {
        this.isSurePrice = isSurePrice;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    @Override
    public String toString() {
        return "PromoDepositSkuEntity{"
                + "sbomCode='" + sbomCode + '\''
                + ", depositPrice=" + depositPrice
                + ", amountPrice=" + amountPrice
                + ", isSurePrice=" + isSurePrice
                + '}';
    }
}
