/*
 * Holds the estimated price for one sbom code: original, benchmark and estimated prices as
 * BigDecimal, a status, a product count, and the coupon batches and preference activities behind
 * the estimate. It only stores values; no price is computed here.
 */
package com.huawei.jallevio.data.bean.product;

import java.math.BigDecimal;
import java.util.List;

public class EstPriceDetail {

    private List<ReceiveCoupon> batchCodes;

    private BigDecimal benchmarkPrice;

    private List<PreferenceActivity> estPreferenceActivities;

    private BigDecimal estPrice;

    private int estPriceProductNum;

    private int estStatus;

    private BigDecimal originalPrice;

    private String sbomCode;

    public List<ReceiveCoupon> getBatchCodes() {
        return this.batchCodes;
    }

    /**
     * Prices are BigDecimal, so compare them with compareTo rather than equals: equals treats 1.0
     * and 1.00 as different because their scales differ.
     */
    public BigDecimal getBenchmarkPrice() {
        return this.benchmarkPrice;
    }

    public List<PreferenceActivity> getEstPreferenceActivities() {
        return this.estPreferenceActivities;
    }

    public BigDecimal getEstPrice() {
        return this.estPrice;
    }

    /**
     * estPriceProductNum and estStatus are primitive ints and read 0 when never set.
     */
    public int getEstPriceProductNum() {
        return this.estPriceProductNum;
    }

    public int getEstStatus() {
        return this.estStatus;
    }

    public BigDecimal getOriginalPrice() {
        return this.originalPrice;
    }

    public String getSbomCode() {
        return this.sbomCode;
    }

    /**
     * Stores the given list reference as is, so later edits the caller makes to that list show
     * through getBatchCodes.
     */
    public void setBatchCodes(List<ReceiveCoupon> batchCodes) {
        this.batchCodes = batchCodes;
    }

    public void setBenchmarkPrice(BigDecimal benchmarkPrice) {
        this.benchmarkPrice = benchmarkPrice;
    }

    public void setEstPreferenceActivities(List<PreferenceActivity> estPreferenceActivities) {
        this.estPreferenceActivities = estPreferenceActivities;
    }

    public void setEstPrice(BigDecimal estPrice) {
        this.estPrice = estPrice;
    }

    public void setEstPriceProductNum(int estPriceProductNum) {
        this.estPriceProductNum = estPriceProductNum;
    }

    public void setEstStatus(int estStatus) {
        this.estStatus = estStatus;
    }

    public void setOriginalPrice(BigDecimal originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }
}
