/*
 * Holds an order-detail summary as one serializable bean: money totals, refund and return
 * counters, and a nested OrderDetailInfoBean, each read and written through a plain getter and
 * setter with no logic between them.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class OrderDetailsBean implements Serializable {

    /**
     * Fixed so that serialized copies stay readable after compatible edits; changing it makes old
     * serialized instances fail to load.
     */
    private static final long serialVersionUID = 4287357490483224923L;
    /**
     * This total and unionPayAmountTotal are ints, while the other totals are doubles, so a caller
     * must convert and drop any fraction before setting them.
     */
    private int includeFeeAmountTotal;
    private int isRefund;
    /**
     * Null until set; the setter stores the given instance, not a copy.
     */
    private OrderDetailInfoBean orderDetailInfo;
    private double paymentAmountTotal;
    private double realCashPay;
    private double realPayAmountTotal;
    private int refundNum;
    /**
     * The flag is text while rmaNum and refundNum are ints; none of these is checked against the
     * others.
     */
    private String rmaFlag;
    private int rmaNum;
    private int unionPayAmountTotal;

    public int getIncludeFeeAmountTotal() {
        return includeFeeAmountTotal;
    }

    public int getIsRefund() {
        return isRefund;
    }

    public OrderDetailInfoBean getOrderDetailInfo() {
        return orderDetailInfo;
    }

    public double getPaymentAmountTotal() {
        return paymentAmountTotal;
    }

    public double getRealCashPay() {
        return realCashPay;
    }

    public double getRealPayAmountTotal() {
        return realPayAmountTotal;
    }

    public int getRefundNum() {
        return refundNum;
    }

    public String getRmaFlag() {
        return rmaFlag;
    }

    public int getRmaNum() {
        return rmaNum;
    }

    public int getUnionPayAmountTotal() {
        return unionPayAmountTotal;
    }

    public void setIncludeFeeAmountTotal(int includeFeeAmountTotal) {
        this.includeFeeAmountTotal = includeFeeAmountTotal;
    }

    public void setIsRefund(int isRefund) {
        this.isRefund = isRefund;
    }

    public void setOrderDetailInfo(OrderDetailInfoBean orderDetailInfo) {
        this.orderDetailInfo = orderDetailInfo;
    }

    public void setPaymentAmountTotal(double paymentAmountTotal) {
        this.paymentAmountTotal = paymentAmountTotal;
    }

    public void setRealCashPay(double realCashPay) {
        this.realCashPay = realCashPay;
    }

    public void setRealPayAmountTotal(double realPayAmountTotal) {
        this.realPayAmountTotal = realPayAmountTotal;
    }

    public void setRefundNum(int refundNum) {
        this.refundNum = refundNum;
    }

    public void setRmaFlag(String rmaFlag) {
        this.rmaFlag = rmaFlag;
    }

    public void setRmaNum(int rmaNum) {
        this.rmaNum = rmaNum;
    }

    public void setUnionPayAmountTotal(int unionPayAmountTotal) {
        this.unionPayAmountTotal = unionPayAmountTotal;
    }
}
