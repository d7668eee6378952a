/*
 * Pairs a String result code with an OrderDataBean payload. The payload stays null until set, so
 * readers null-check it before use.
 */
package com.huawei.jallevio.data.bean.comment;

import java.io.Serializable;

/**
 * OrderBean：字段为调用方读写的服务端 JSON 字段
 */
public class OrderBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String resultCode;

    private OrderDataBean data;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public OrderDataBean getData() {
        return data;
    }

    public void setData(OrderDataBean data) {
        this.data = data;
    }
}
