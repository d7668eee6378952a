/*
 * Holds one payment entry: a date string, a fee amount and an AttributeBeanX object, with plain
 * getters and setters.
 */
package com.jallevio.client.framework.bean;

/**
 * OrdPaymentListBean
 *
 */
public class OrdPaymentListBean {

    /**
     * Kept as raw text; no parsing or format check happens here.
     */
    private String paymentDate;
    private double paymentFee;
    private AttributeBeanX attribute;

    public AttributeBeanX getAttribute() {
        return this.attribute;
    }

    public String getPaymentDate() {
        return this.paymentDate;
    }

    public double getPaymentFee() {
        return this.paymentFee;
    }

    public void setAttribute(AttributeBeanX attribute) {
        this.attribute = attribute;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setPaymentFee(double paymentFee) {
        this.paymentFee = paymentFee;
    }
}
