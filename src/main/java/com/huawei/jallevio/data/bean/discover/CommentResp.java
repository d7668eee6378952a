/*
 * Adds a String result code and an info text to what ResponseBean carries, each with a getter and
 * setter and no logic.
 */
package com.huawei.jallevio.data.bean.discover;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;

/**
 * CommentResp：字段为调用方读写的服务端 JSON 字段
 */
public class CommentResp extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String resultCode;

    private String info;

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
