/*
 * Extends ResponseBean with a timeOut flag, a refreshToken string and a UserInfo object.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;

/**
 * LiteLoginEntity：字段为调用方读写的服务端 JSON 字段
 */
public class LiteLoginEntity extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * False until set.
     */
    private boolean timeOut;

    private String refreshToken;

    /**
     * Null until set, so callers check it before reading user fields.
     */
    private UserInfo userInfo;

    public boolean isTimeOut() {
        return timeOut;
    }

    public void setTimeOut(boolean timeOut) {
        this.timeOut = timeOut;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
