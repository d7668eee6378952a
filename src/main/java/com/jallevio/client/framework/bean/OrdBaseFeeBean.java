/*
 * Holds four fee amounts for an order as doubles, with plain getters and setters and no derived
 * values or checks.
 */
package com.jallevio.client.framework.bean;

/**
 * OrdBaseFeeBean
 *
 */
public class OrdBaseFeeBean {

    /**
     * Amounts are binary doubles, so decimal values such as 0.1 are stored approximately; unset
     * fields read as 0.0.
     */
    private double cashPay;

    private double deliveryFee;

    private double depositFee;

    private double taxFee;

    public double getCashPay() {
        return this.cashPay;
    }

    public double getDeliveryFee() {
        return this.deliveryFee;
    }

    public double getDepositFee() {
        return this.depositFee;
    }

    public double getTaxFee() {
        return this.taxFee;
    }

    public void setCashPay(double cashPay) {
        this.cashPay = cashPay;
    }

    public void setDeliveryFee(double deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setDepositFee(double depositFee) {
        this.depositFee = depositFee;
    }

    public void setTaxFee(double taxFee) {
        this.taxFee = taxFee;
    }
}
