/*
 * Carries the result of an arrival estimate for one SKU: a success flag and code, plus display
 * messages for the shipping date, the arrival date, a remark and a tip. It is a serializable
 * holder whose setters store values as given, and it does not parse the date messages.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class ArrivalEstimateEntity implements Serializable {
    /**
     * A fixed serialVersionUID lets Java-serialized copies keep reading back across compatible
     * field changes; changing the value makes older streams fail to deserialize.
     */
    private static final long serialVersionUID = 8801363020542663460L;

    private String arrivalDateMsg;

    private String arrivalRemark;

    private String code;

    private String shippingDateMsg;

    private String skuId;

    private boolean success;

    private String tipMsg;

    public String getArrivalDateMsg() {
        return arrivalDateMsg;
    }

    public String getArrivalRemark() {
        return arrivalRemark;
    }

    public String getCode() {
        return code;
    }

    public String getShippingDateMsg() {
        return shippingDateMsg;
    }

    public String getSkuId() {
        return skuId;
    }

    public String getTipMsg() {
        return tipMsg;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setArrivalDateMsg(String arrivalDateMsg) {
        this.arrivalDateMsg = arrivalDateMsg;
    }

    public void setArrivalRemark(String arrivalRemark) {
        this.arrivalRemark = arrivalRemark;
    }

    public void setCode(String code) {
        this.code = code;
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

    public void setTipMsg(String tipMsg) {
        this.tipMsg = tipMsg;
    }

}
