package com.huawei.jallevio.data.bean.uikit;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;

/**
 * LikeResponse：字段为调用方读写的服务端 JSON 字段
 */
public class LikeResponse extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String resultCode;

    private String info;

    private int count;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The server's answer to a like of content that the user already likes.
     */
    public boolean alreadyLikedCode() {
        return "5014003".equals(resultCode);
    }

    /**
     * The server's answer to an unlike of content that the user doesn't like.
     */
    public boolean dontLikeCode() {
        return "5014004".equals(resultCode);
    }
}
