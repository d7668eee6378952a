/*
 * Mutable bean describing a payment by its amount, currency, trade summary and extra information,
 * each read and written through its own getter and setter.
 */
package com.huawei.hms.aggrpay.entity;

public class PaymentInfo {

    /**
     * Defaults to 0, and the setter accepts any long, including negatives.
     */
    private long amount;

    private String currency;

    private String extraInfo;

    private String tradeSummary;

    public long getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getTradeSummary() {
        return tradeSummary;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setTradeSummary(String tradeSummary) {
        this.tradeSummary = tradeSummary;
    }
}
