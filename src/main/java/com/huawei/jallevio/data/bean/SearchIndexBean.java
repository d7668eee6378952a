/*
 * Holds a search entry tied to a location: the search text, the city and province by name and by
 * id, an index and an isFromAddLocation marker. All seven fields are strings with plain accessors,
 * so any flag or number meaning is left to callers.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * SearchIndexBean：字段为调用方读写的服务端 JSON 字段
 */
public class SearchIndexBean implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The field name is part of the Java serialized form, so renaming it while serialVersionUID
     * stays 1 makes objects serialized under the old name load with this value null.
     */
    private String seacrchStr;

    private String cityName;

    private String provinceName;

    private String index;

    private String isFromAddLocation;

    private String cityId;

    private String provinceId;

    public String getSeacrchStr() {
        return seacrchStr;
    }

    public void setSeacrchStr(String seacrchStr) {
        this.seacrchStr = seacrchStr;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getIsFromAddLocation() {
        return isFromAddLocation;
    }

    public void setIsFromAddLocation(String isFromAddLocation) {
        this.isFromAddLocation = isFromAddLocation;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }
}
