/*
 * Holds a result code and a data string as mutable fields. Both are Strings, so callers compare
 * the code by string equality rather than as a number.
 */
package com.huawei.jallevio.data.bean.comment;

import java.io.Serializable;

/**
 * EvaluateUpdateRes：字段为调用方读写的服务端 JSON 字段
 */
public class EvaluateUpdateRes implements Serializable {
    private static final long serialVersionUID = 1L;

    private String data;

    private String resultCode;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
