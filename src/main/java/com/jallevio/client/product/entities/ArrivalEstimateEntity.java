/*
 * Serializable arrival estimate for one SKU: a success flag, the skuId it belongs to, and the
 * shipping and arrival messages. The messages are ready-made strings, not dates, so they are shown
 * as given and cannot be compared or reformatted without parsing.
 */
package com.jallevio.client.product.entities;

import java.io.Serializable;

/**
 * 到货时效实体类
 *
 */
public class ArrivalEstimateEntity implements Serializable {

    private static final long serialVersionUID = 8801363020542663460L;

    /**
     * Defaults to false, so an instance never filled reads as unsuccessful.
     */
    private boolean success;
    private String shippingDateMsg; // 发货时间
    private String arrivalDateMsg;  // 到货时间
    private String skuId;

    public String getArrivalDateMsg() {
        return arrivalDateMsg;
    }

    public String getShippingDateMsg() {
        return shippingDateMsg;
    }

    public String getSkuId() {
        return skuId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setArrivalDateMsg(String arrivalDateMsg) {
        this.arrivalDateMsg = arrivalDateMsg;
    }

    public void setShippingDateMsg(String shippingDateMsg) {
        this.shippingDateMsg = shippingDateMsg;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
