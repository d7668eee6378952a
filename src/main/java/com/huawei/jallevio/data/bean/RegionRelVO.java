/*
 * Pairs a province with a city, each as a long id and a name; it mirrors the first two levels of
 * RegionInfo, without district or street.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * RegionRelVO：字段为调用方读写的服务端 JSON 字段
 */
public class RegionRelVO implements Serializable {
    private static final long serialVersionUID = 1L;

    private String provinceName;

    /**
     * Both ids default to 0, and the class does not check that the two pairs belong together.
     */
    private long provinceId;

    private String cityName;

    private long cityId;

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public long getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(long provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }
}
