/*
 * Carries the share id returned for a product, on top of the result state inherited from
 * ResponseBean; shareId stays null until set.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;

/**
 * PrdShareIdEntity：字段为调用方读写的服务端 JSON 字段
 */
public class PrdShareIdEntity extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String shareId;

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }
}
