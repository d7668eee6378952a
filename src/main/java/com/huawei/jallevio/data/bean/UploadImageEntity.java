/*
 * Holds two image strings for one uploaded image, small and large; each is stored as given and is
 * null until set.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * UploadImageEntity：字段为调用方读写的服务端 JSON 字段
 */
public class UploadImageEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String small;

    private String large;

    public String getSmall() {
        return small;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public String getLarge() {
        return large;
    }

    public void setLarge(String large) {
        this.large = large;
    }
}
