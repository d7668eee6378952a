/*
 * Holds a user's identity and display data as five independent strings: account, id, login name,
 * nickname and head picture URL. Each has a plain getter and setter with no checks, so nothing
 * here keeps them consistent or falls back from an empty nickname to the login name. Every field
 * is null until set.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * UserInfo：字段为调用方读写的服务端 JSON 字段
 */
public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String userAccount;

    private String userId;

    private String loginUserName;

    private String nickName;

    private String headPictureUrl;

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLoginUserName() {
        return loginUserName;
    }

    public void setLoginUserName(String loginUserName) {
        this.loginUserName = loginUserName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPictureUrl() {
        return headPictureUrl;
    }

    public void setHeadPictureUrl(String headPictureUrl) {
        this.headPictureUrl = headPictureUrl;
    }
}
