/*
 * Keeps longitude and latitude as strings, not numbers, so callers must parse them and handle null
 * or non-numeric text themselves.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * UserLocationInfo：字段为调用方读写的服务端 JSON 字段
 */
public class UserLocationInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String lng;

    private String lat;

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }
}
