/*
 * Groups three order values, a point flag, an order signature and a cash total, all held as
 * unparsed Strings.
 */
package com.jallevio.client.framework.bean;

public class AttributeBean {
    private String needGivingPoint;
    private String orderSignHMAC;
    private String totalCashPay;

    public String getNeedGivingPoint() {
        return needGivingPoint;
    }

    public String getOrderSignHMAC() {
        return orderSignHMAC;
    }

    public String getTotalCashPay() {
        // A String, so any numeric use needs parsing by the caller.
        return totalCashPay;
    }

    public void setNeedGivingPoint(String needGivingPoint) {
        this.needGivingPoint = needGivingPoint;
    }

    public void setOrderSignHMAC(String orderSignHMAC) {
        this.orderSignHMAC = orderSignHMAC;
    }

    public void setTotalCashPay(String totalCashPay) {
        this.totalCashPay = totalCashPay;
    }
}
