/*
 * Adds one ArInfo value to the inherited ResponseBean result state; it is null until set, and
 * callers must check it before use.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;

/**
 * QueryArInfoResponse：字段为调用方读写的服务端 JSON 字段
 */
public class QueryArInfoResponse extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private ArInfo arInfo;

    public ArInfo getArInfo() {
        return arInfo;
    }

    public void setArInfo(ArInfo arInfo) {
        this.arInfo = arInfo;
    }
}
