package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * ExchangeCouponResp：字段为调用方读写的服务端 JSON 字段
 */
public class ExchangeCouponResp extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String success;

    private List<String> listExchangeCoupon;

    private String errorTip;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public List<String> getListExchangeCoupon() {
        return listExchangeCoupon;
    }

    public void setListExchangeCoupon(List<String> listExchangeCoupon) {
        this.listExchangeCoupon = listExchangeCoupon;
    }

    public String getErrorTip() {
        return errorTip;
    }

    public void setErrorTip(String errorTip) {
        this.errorTip = errorTip;
    }
}
