/*
 * Holds a String result code, a Comment payload and an info text. It matches SaveCommentReq field
 * for field, apart from info. The payload is null until set.
 */
package com.huawei.jallevio.data.bean.comment;

import java.io.Serializable;

/**
 * SaveCommentResponse：字段为调用方读写的服务端 JSON 字段
 */
public class SaveCommentResponse implements Serializable {
    private static final long serialVersionUID = 1L;

    private String resultCode;

    private Comment data;

    private String info;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public Comment getData() {
        return data;
    }

    public void setData(Comment data) {
        this.data = data;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
