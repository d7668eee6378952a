/*
 * Extends ResponseBean with an accountId and a resultCode, both kept as strings.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;

/**
 * FollowResponse：字段为调用方读写的服务端 JSON 字段
 */
public class FollowResponse extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String accountId;

    /**
     * A String here, while GetTemplateInfoABResp keeps its resultCode as an int, so comparing the
     * two needs a conversion.
     */
    private String resultCode;

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
