/*
 * Holds a reply-list answer as a result code string plus a ReplyListEntity payload under data;
 * both are plain references with accessors and stay null until set.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * ReplyListResp：字段为调用方读写的服务端 JSON 字段
 */
public class ReplyListResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private String resultCode;

    private ReplyListEntity data;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public ReplyListEntity getData() {
        return data;
    }

    public void setData(ReplyListEntity data) {
        this.data = data;
    }
}
