/*
 * Holds a three-level region of province, city and district, with ids kept as Strings, plus a
 * needL4Addr flag; unlike RegionInfo, it has no street level.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * RegionInfoBean：字段为调用方读写的服务端 JSON 字段
 */
public class RegionInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Because the ids are Strings, an unset id is null rather than 0, and comparing two ids with
     * == checks identity, not text, so use equals.
     */
    private String cityId;

    private String cityName;

    private String provinceId;

    private String provinceName;

    private String districtId;

    private String districtName;

    /**
     * needL4Addr defaults to false, and the three levels are set one by one with no check that
     * they agree.
     */
    private boolean needL4Addr;

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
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
