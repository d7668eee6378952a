/*
 * Holds a user's uid, nickname and portrait address as three mutable Strings. It has the same
 * shape as AccountDetail, with uid and nickName in place of accountId and accountName.
 */
package com.huawei.jallevio.data.bean.discover;

import java.io.Serializable;

/**
 * UserDetail：字段为调用方读写的服务端 JSON 字段
 */
public class UserDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private String portraitUri;

    private String nickName;

    private String uid;

    public String getPortraitUri() {
        return portraitUri;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
