/*
 * Describes one preferential activity behind a price estimate: its code, batch code, type, level,
 * status, start and end times, discount and preference prices, and scale strings. Values are only
 * stored and returned, with no parsing or checks.
 */
package com.huawei.jallevio.data.bean.product;

import java.math.BigDecimal;
import java.util.List;

public class PreferenceActivity {

    private String batchCode;

    private String code;

    private BigDecimal discountPrice;

    private String endTime;

    private int level;

    private BigDecimal preferencePrice;

    private List<String> preferenceScales;

    private String startTime;

    private int status;

    private String type;

    public String getBatchCode() {
        return this.batchCode;
    }

    public String getCode() {
        return this.code;
    }

    public BigDecimal getDiscountPrice() {
        return this.discountPrice;
    }

    /**
     * Start and end times are kept as raw strings, so any comparison or parsing falls to the
     * caller; their format is not fixed here.
     */
    public String getEndTime() {
        return this.endTime;
    }

    public int getLevel() {
        return this.level;
    }

    /**
     * Both prices are BigDecimal and are null when never set; no relation between discountPrice
     * and preferencePrice is enforced.
     */
    public BigDecimal getPreferencePrice() {
        return this.preferencePrice;
    }

    /**
     * Returns the stored list reference, not a copy.
     */
    public List<String> getPreferenceScales() {
        return this.preferenceScales;
    }

    public String getStartTime() {
        return this.startTime;
    }

    public int getStatus() {
        return this.status;
    }

    public String getType() {
        return this.type;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDiscountPrice(BigDecimal discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPreferencePrice(BigDecimal preferencePrice) {
        this.preferencePrice = preferencePrice;
    }

    public void setPreferenceScales(List<String> preferenceScales) {
        this.preferenceScales = preferenceScales;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
