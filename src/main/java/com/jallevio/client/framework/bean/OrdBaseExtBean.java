/*
 * Mutable holder for extra order details: a nested AttributeBean, two integer cancel-timeout
 * values and a shop type string, exposed by plain accessors.
 */
package com.jallevio.client.framework.bean;

/**
 * 订单公共扩展信息实体
 */
public class OrdBaseExtBean {

    /**
     * Null until set; the getter returns the same instance, so changes made to it are seen here.
     */
    private AttributeBean attribute;
    /**
     * Both timeout values are ints that stay 0 when not set; this class does not define their
     * unit.
     */
    private int cancelOvertimeAfterPay;
    private int cancelOvertimeBeforePay;
    private String shopType;

    public AttributeBean getAttribute() {
        return attribute;
    }

    public int getCancelOvertimeAfterPay() {
        return cancelOvertimeAfterPay;
    }

    public int getCancelOvertimeBeforePay() {
        return cancelOvertimeBeforePay;
    }

    public String getShopType() {
        return shopType;
    }

    public void setAttribute(AttributeBean attribute) {
        this.attribute = attribute;
    }

    public void setCancelOvertimeAfterPay(int cancelOvertimeAfterPay) {
        this.cancelOvertimeAfterPay = cancelOvertimeAfterPay;
    }

    public void setCancelOvertimeBeforePay(int cancelOvertimeBeforePay) {
        this.cancelOvertimeBeforePay = cancelOvertimeBeforePay;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }
}
