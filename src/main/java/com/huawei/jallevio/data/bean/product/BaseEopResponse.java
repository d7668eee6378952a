/*
 * Extends ResponseBean with a String resultCode and its getter and setter, and adds no other
 * fields or logic.
 */
package com.huawei.jallevio.data.bean.product;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;

/**
 * BaseEopResponse：字段为调用方读写的服务端 JSON 字段
 */
public class BaseEopResponse extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String resultCode;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
