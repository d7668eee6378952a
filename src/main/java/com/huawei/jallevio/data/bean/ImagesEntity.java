package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * ImagesEntity
 */
public class ImagesEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String id;
    private String small;
    private String large;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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
