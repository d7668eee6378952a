/*
 * Holds presale deposit pricing for one SKU, keyed by sbomCode, as a serializable object with
 * plain accessors and a toString that prints all four fields.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class PromoDepositSkuEntity implements Serializable {

    private static final long serialVersionUID = 1293362958986808802L;

    /**
     * sbomCode
     */
    private String sbomCode;

    /**
     * 定金
     */
    private BigDecimal depositPrice;

    /**
     * 尾款
     */
    private BigDecimal amountPrice;

    /**
     * 是否定价
     */
    private int isSurePrice;

    /**
     * Both amounts are BigDecimal, so they hold exact decimal values; each stays null until set.
     */
    public BigDecimal getAmountPrice() {
        return amountPrice;
    }

    public BigDecimal getDepositPrice() {
        return depositPrice;
    }

    /**
     * An int flag, so unset reads 0.
     */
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
        // Concatenates every field; a null BigDecimal prints as the text null, and an unset
        // isSurePrice prints as 0.
        return "PromoDepositSkuEntity{" + "sbomCode='" + sbomCode + '\'' + ", depositPrice=" + depositPrice
            + ", amountPrice=" + amountPrice + ", isSurePrice=" + isSurePrice + '}';
    }
}
