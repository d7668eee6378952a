/*
 * Holds a four-level region of province, city, district and street, each as a long id and a name,
 * plus caller text and flags. Every field is read and written on its own, with no check that the
 * levels belong together.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

/**
 * RegionInfo: the region that the server resolves for a location (mcp/address/getRegionInfoByLocation),
 * as the address screens read it; the address, location and name are the caller's, and index and
 * isFromAddLocation come from the search index the page started with. The screens hand it back as JSON.
 */
public class RegionInfo extends ResponseBean {
    private static final long serialVersionUID = 1L;

    /**
     * The ids are longs that default to 0, so an unset level reads as id 0; RegionInfoBean keeps
     * the same ids as Strings, so copying between the two needs Long.parseLong or String.valueOf,
     * and parseLong throws NumberFormatException on text that is not a number.
     */
    private long provinceId;

    private String provinceName;

    private long cityId;

    private String cityName;

    private long districtId;

    private String districtName;

    private long streetId;

    private String streetName;

    private String address;

    private String location;

    private String name;

    /**
     * index is a String, so ordering by it compares text: "10" sorts before "9".
     */
    private String index;

    /**
     * isFromAddLocation is a String, not a boolean, despite the getter name getIsFromAddLocation,
     * so callers compare its text rather than test it directly.
     */
    private String isFromAddLocation;

    /**
     * needL4Addr defaults to false, so an instance built without setting it returns false from
     * isNeedL4Addr.
     */
    private boolean needL4Addr;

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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public boolean isNeedL4Addr() {
        return needL4Addr;
    }

    public void setNeedL4Addr(boolean needL4Addr) {
        this.needL4Addr = needL4Addr;
    }
}
