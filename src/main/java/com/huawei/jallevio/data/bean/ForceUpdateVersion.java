/*
 * Pairs a versionCode with a versionName, both strings that are null until set.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * ForceUpdateVersion：字段为调用方读写的服务端 JSON 字段
 */
public class ForceUpdateVersion implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Kept as a String, so a numeric version comparison needs parsing. As text,
     * "10".compareTo("9") is negative, which puts 10 before 9.
     */
    private String versionCode;

    private String versionName;

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
