/*
 * Records a chosen address at four levels (province, city, district and street), each as a long id
 * plus its name. The bean is filled either by the no-argument constructor followed by setters or
 * by the eight-argument constructor. Ids default to 0 and names to null.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * ChosenDistrictEx：字段为调用方读写的服务端 JSON 字段
 */
public class ChosenDistrictEx implements Serializable {
    private static final long serialVersionUID = 1L;

    private long provinceId;

    private String provinceName;

    private long cityId;

    private String cityName;

    private long districtId;

    private String districtName;

    /**
     * streetId stays 0 when a caller leaves the street level unset.
     */
    private long streetId;

    private String streetName;

    public ChosenDistrictEx() {
    }

    /**
     * Takes all four ids first and then all four names, which is not the order the fields are
     * declared in. Because the names are all Strings, swapping two of them, for example passing
     * districtName where cityName belongs, still compiles and silently mislabels the address.
     */
    public ChosenDistrictEx(long provinceId, long cityId, long districtId, long streetId, String provinceName,
        String cityName, String districtName, String streetName) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.districtId = districtId;
        this.streetId = streetId;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.districtName = districtName;
        this.streetName = streetName;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public long getDistrictId() {
        return districtId;
    }

    public void setDistrictId(long districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public long getStreetId() {
        return streetId;
    }

    public void setStreetId(long streetId) {
        this.streetId = streetId;
    }

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }
}
