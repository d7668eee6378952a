/*
 * Carries the answer to saving a reply: the saved CommentReply under data, a result code and an
 * info text. All three are plain nullable fields with matching getters and setters and no checks.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * SaveReplyResp：字段为调用方读写的服务端 JSON 字段
 */
public class SaveReplyResp implements Serializable {
    private static final long serialVersionUID = 1L;

    private CommentReply data;

    private String resultCode;

    private String info;

    public CommentReply getData() {
        return data;
    }

    public void setData(CommentReply data) {
        this.data = data;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
