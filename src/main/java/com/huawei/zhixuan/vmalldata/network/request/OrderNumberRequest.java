/*
 * Extends ZxBaseRequest with order filter fields that can only be set; there are no getters, so
 * the values are read only through the fields themselves, and each stays null until its setter
 * runs.
 */
package com.huawei.zhixuan.vmalldata.network.request;

public class OrderNumberRequest extends ZxBaseRequest {
    private String type;
    private String orderStatusString;
    private String orderTypeString;

    public void setAlive(String alive) {
        this.alive = alive;
    }

    private String alive;
    private String orderSourceString;

    private String paymentStatus;

    public void setOrderSourceString(String orderSourceString) {
        this.orderSourceString = orderSourceString;
    }

    /**
     * All four values go unchanged to the ZxBaseRequest constructor; nothing here checks them for
     * null or empty.
     */
    public OrderNumberRequest(String countryCode, String langCode, String roleId, String cookie) {
        super(countryCode, langCode, roleId, cookie);
    }

    public void setOrderStatusString(String orderStatusString) {
        this.orderStatusString = orderStatusString;
    }

    public void setOrderTypeString(String orderTypeString) {
        this.orderTypeString = orderTypeString;
    }


    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setType(String type) {
        this.type = type;
    }
}
