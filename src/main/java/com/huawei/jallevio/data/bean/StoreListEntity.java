/*
 * Response for a store list: a string result code, a success flag and a list of store records.
 * Each StoreListDTO is a serializable record of one store, with identity, address parts, contact
 * and opening details, an inventory flag, and distance and coordinates kept as BigDecimal so
 * decimal values are held exactly. Both levels are plain getters and setters with no validation or
 * conversion. The list is stored and returned by reference and stays null until it is set.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 门店列表
 */
public class StoreListEntity implements Serializable {
    private static final long serialVersionUID = 5602630045061350126L;

    /**
     * Held as a String, unlike the int code in SkuSpecificEntity, so compare it as text with
     * equals, not as a number.
     */
    private String code;
    private boolean success;
    /**
     * Null until set; the getter hands out this same list, so changes a caller makes to it show up
     * here.
     */
    private List<StoreListDTO> storeList;

    public String getCode() {
        return code;
    }

    public List<StoreListDTO> getStoreList() {
        return storeList;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setStoreList(List<StoreListDTO> storeList) {
        this.storeList = storeList;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * 门店列表DTO
     */
    public static class StoreListDTO implements Serializable {
        /**
         * The store identifier is kept as text; nothing here checks that it is unique or
         * non-empty.
         */
        private String storeId;
        private String storeName;
        // 门店描述
        private String storeDescription;
        private String storeAttribute;
        /**
         * May be null; this class applies no unit conversion or rounding to the distance.
         */
        private BigDecimal distance;
        /**
         * Coordinates are plain BigDecimal values with no range check, so an out-of-range
         * longitude or latitude passes through unchanged.
         */
        private BigDecimal longitude;
        private BigDecimal latitude;
        /**
         * address is one string, while province, city, district and zipCode are separate fields,
         * each set on its own and not kept in step with address.
         */
        private String address;
        private String businessTime;
        private String phone;
        private String province;
        private String city;
        private String district;
        private String zipCode;
        /**
         * Primitive, so it reads false whenever it was never set; the getter for it is named
         * isHasInventory.
         */
        private boolean hasInventory;

        public String getAddress() {
            return address;
        }

        public String getBusinessTime() {
            return businessTime;
        }

        public String getCity() {
            return city;
        }

        public BigDecimal getDistance() {
            return distance;
        }

        public String getDistrict() {
            return district;
        }

        public BigDecimal getLatitude() {
            return latitude;
        }

        public BigDecimal getLongitude() {
            return longitude;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getStoreAttribute() {
            return storeAttribute;
        }

        public String getStoreDescription() {
            return storeDescription;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getZipCode() {
            return zipCode;
        }

        public boolean isHasInventory() {
            return hasInventory;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBusinessTime(String businessTime) {
            this.businessTime = businessTime;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistance(BigDecimal distance) {
            this.distance = distance;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setHasInventory(boolean hasInventory) {
            this.hasInventory = hasInventory;
        }

        public void setLatitude(BigDecimal latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(BigDecimal longitude) {
            this.longitude = longitude;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setStoreAttribute(String storeAttribute) {
            this.storeAttribute = storeAttribute;
        }

        public void setStoreDescription(String storeDescription) {
            this.storeDescription = storeDescription;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setZipCode(String zipCode) {
            this.zipCode = zipCode;
        }
    }
}
