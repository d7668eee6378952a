/*
 * Wraps one UserInfoLevel under userInfo, stored as given and null until set.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * UserInfoResult：字段为调用方读写的服务端 JSON 字段
 */
public class UserInfoResult implements Serializable {
    private static final long serialVersionUID = 1L;

    private UserInfoLevel userInfo;

    public UserInfoLevel getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoLevel userInfo) {
        this.userInfo = userInfo;
    }
}
