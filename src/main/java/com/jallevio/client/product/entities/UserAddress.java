package com.jallevio.client.product.entities;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 用户默认地址信息
 */
public class UserAddress implements Serializable {
    /**
     * Serialized instances only read back while this value stays the same.
     */
    private static final long serialVersionUID = 7796434147045341163L;
    private String custName;

    private String mobile;

    private AreaInfo province;

    private AreaInfo city;

    private AreaInfo district;

    private AreaInfo street;

    private String address;

    private String isDefault;

    /**
     * Stays 0 when no id is set.
     */
    private long addressId;

    /**
     * @return the address
     */
    public String getAddress() {
        return this.address;
    }

    /**
     * @return the addressId
     */
    public long getAddressId() {
        return this.addressId;
    }

    /**
     * @return the city
     */
    public AreaInfo getCity() {
        return this.city;
    }

    /**
     * @return the custName
     */
    public String getCustName() {
        return this.custName;
    }

    /**
     * @return the district
     */
    public AreaInfo getDistrict() {
        return this.district;
    }

    /**
     * @return the isDefault
     */
    public String getIsDefault() {
        return this.isDefault;
    }

    /**
     * @return the mobile
     */
    public String getMobile() {
        return this.mobile;
    }

    /**
     * @return the province
     */
    public AreaInfo getProvince() {
        return this.province;
    }

    /**
     * @return the street
     */
    public AreaInfo getStreet() {
        return this.street;
    }

    /**
     * True only for the exact string "1". Null, empty, " 1" or "true" all give false, while
     * getIsDefault still returns the raw string.
     */
    public boolean isDefault() {
        if (TextUtils.isEmpty(this.isDefault)) {
            return false;
        } else if ("1".equals(this.isDefault)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param address the address to set
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * @param addressId the addressId to set
     */
    public void setAddressId(long addressId) {
        this.addressId = addressId;
    }

    /**
     * @param city the City to set
     */
    public void setCity(AreaInfo city) {
        this.city = city;
    }

    /**
     * @param custName the custName to set
     */
    public void setCustName(String custName) {
        this.custName = custName;
    }

    /**
     * @param district the district to set
     */
    public void setDistrict(AreaInfo district) {
        this.district = district;
    }

    /**
     * @param isDefault the isDefault to set
     */
    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * @param mobile the mobile to set
     */
    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * @param province the Province to set
     */
    public void setProvince(AreaInfo province) {
        this.province = province;
    }

    /**
     * @param street the street to set
     */
    public void setStreet(AreaInfo street) {
        this.street = street;
    }

}
