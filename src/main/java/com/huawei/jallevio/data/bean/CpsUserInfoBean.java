/*
 * Holds two string ids, cid and mid, each null until its setter is called, with no check linking
 * them.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * CpsUserInfoBean：字段为调用方读写的服务端 JSON 字段
 */
public class CpsUserInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cid;

    private String mid;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }
}
