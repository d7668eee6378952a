/*
 * Carries a city and a province, each as a display name plus a second string value, with a getter
 * and setter for every field. All four fields stay null until they are set or filled from JSON.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * AddressInfo：字段为调用方读写的服务端 JSON 字段
 */
public class AddressInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * cityName and city are separate fields, and nothing here keeps them consistent. The same
     * holds for provinceName and province.
     */
    private String cityName;

    private String city;

    private String provinceName;

    private String province;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
