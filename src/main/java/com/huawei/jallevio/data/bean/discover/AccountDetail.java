/*
 * Keeps an account's id, display name and portrait address as three independent mutable Strings
 * with getters and setters, and no checks.
 */
package com.huawei.jallevio.data.bean.discover;

import java.io.Serializable;

/**
 * AccountDetail：字段为调用方读写的服务端 JSON 字段
 */
public class AccountDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Stored exactly as given; an unset portrait reads as null.
     */
    private String portraitUri;

    private String accountName;

    private String accountId;

    public String getPortraitUri() {
        return portraitUri;
    }

    public void setPortraitUri(String portraitUri) {
        this.portraitUri = portraitUri;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
