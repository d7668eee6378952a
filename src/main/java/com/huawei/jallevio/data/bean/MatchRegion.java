/*
 * Extends ResponseBean with a matched province, city and district, each kept as an id string and a
 * name string, plus a needL4Addr flag.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;

/**
 * MatchRegion：字段为调用方读写的服务端 JSON 字段
 */
public class MatchRegion extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String cityName;

    /**
     * The ids are strings, so they keep any leading zeros and compare as text rather than as
     * numbers.
     */
    private String districtId;

    private String districtName;

    /**
     * False unless set. Nothing here derives it from the other fields.
     */
    private boolean needL4Addr;

    /**
     * Like districtId, a text id that is null until set.
     */
    private String cityId;

    private String provinceName;

    /**
     * Like the other ids, a text value. No check ties it to provinceName.
     */
    private String provinceId;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictId() {
        return districtId;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public boolean isNeedL4Addr() {
        return needL4Addr;
    }

    public void setNeedL4Addr(boolean needL4Addr) {
        this.needL4Addr = needL4Addr;
    }
}
