/*
 * Holds three ids for a province, a city and a district. They are set together through the
 * three-argument constructor or one at a time through the setters. The no-argument constructor
 * leaves all three null.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * Address：字段为调用方读写的服务端 JSON 字段
 */
public class Address implements Serializable {
    /**
     * Fixed at 1, so serialized forms keep matching this class as long as the fields change only
     * in compatible ways.
     */
    private static final long serialVersionUID = 1L;

    private String provinceId;

    private String cityId;

    private String districtId;

    public Address() {
    }

    /**
     * Arguments are taken in the order province, city, district, all as strings, so swapping two
     * of them at a call site compiles without error.
     */
    public Address(String provinceId, String cityId, String districtId) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }
}
