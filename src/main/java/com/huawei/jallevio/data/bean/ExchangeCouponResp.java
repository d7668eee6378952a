package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * ExchangeCouponResp：字段为调用方读写的服务端 JSON 字段 (success is the text "true" or "false", so the
 * bean holds its own code and message instead of ResponseBean's, whose success is a boolean)
 */
public class ExchangeCouponResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private String success;

    private String code;

    private String msg;

    private List<String> listExchangeCoupon;

    private String errorTip;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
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
