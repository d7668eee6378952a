/*
 * Response holder for share-money configuration: a string code next to a ShareMoneyConfig payload
 * in data. It is Serializable, and neither field is checked or defaulted here.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.framework.share.ShareMoneyConfig;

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
