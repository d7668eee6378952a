/*
 * Holds the access token from a server answer, alongside the shared response fields inherited from
 * ResponseBean.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;

/**
 * GetATEntity：字段为调用方读写的服务端 JSON 字段
 */
public class GetATEntity extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Null until set; the setter stores any value, with no check.
     */
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
