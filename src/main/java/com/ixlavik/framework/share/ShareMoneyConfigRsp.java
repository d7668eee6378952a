/*
 * Serializable holder for a string code and a ShareMoneyConfig payload, each with a plain getter
 * and setter. Nothing here interprets the code.
 */
package com.ixlavik.framework.share;

import java.io.Serializable;

public class ShareMoneyConfigRsp implements Serializable {
    private String code;
    private ShareMoneyConfig data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public ShareMoneyConfig getData() {
        return data;
    }

    public void setData(ShareMoneyConfig data) {
        this.data = data;
    }

}
