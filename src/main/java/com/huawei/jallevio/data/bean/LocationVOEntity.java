/*
 * Holds one place: its address, name, a location string and the province, city and distinct names.
 * All are strings that stay null until set.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * LocationVOEntity：字段为调用方读写的服务端 JSON 字段
 */
public class LocationVOEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String address;

    private String name;

    /**
     * A single String that this class never splits or parses.
     */
    private String location;

    private String provinceName;

    private String cityName;

    /**
     * Named distinctName here, while MatchRegion uses districtName, so copying between the two
     * needs an explicit mapping.
     */
    private String distinctName;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistinctName() {
        return distinctName;
    }

    public void setDistinctName(String distinctName) {
        this.distinctName = distinctName;
    }
}
