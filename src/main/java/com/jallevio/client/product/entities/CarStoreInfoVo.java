/*
 * Holds a list of vehicle store records, each an inner CarInfo with six string fields read and
 * written through plain getters and setters. Nothing is checked or derived, so an instance keeps
 * only what its setters were given.
 */
package com.jallevio.client.product.entities;

import java.util.List;

/**
 * 车载门店信息
 */
public class CarStoreInfoVo {
    /**
     * 车载门店信息列表
     */
    private List<CarInfo> carStoreInfoList;

    /**
     * 获取单个车载信息
     */
    public static class CarInfo {

        /**
         * 车载备货组编码
         */
        private String groupCode;
        /**
         * 车载门店地址
         */
        private String storeAddress;
        /**
         * 车载门店联系方式
         */
        private String storeContact;
        /**
         * 车载门店编码
         */
        private String storeId;
        /**
         * 车载门店名称
         */
        private String storeName;
        /**
         * 车载门店类型
         */
        private String storeType;

        /**
         * Every CarInfo field starts as null and stays null until its setter runs; the getters
         * return whatever was last set, without checks.
         */
        public String getGroupCode() {
            return groupCode;
        }

        public String getStoreAddress() {
            return storeAddress;
        }

        public String getStoreContact() {
            return storeContact;
        }

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreType() {
            return storeType;
        }

        public void setGroupCode(String groupCode) {
            this.groupCode = groupCode;
        }

        public void setStoreAddress(String storeAddress) {
            this.storeAddress = storeAddress;
        }

        public void setStoreContact(String storeContact) {
            this.storeContact = storeContact;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public void setStoreType(String storeType) {
            this.storeType = storeType;
        }
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through the result
     * changes this object; it is null until setCarStoreInfoList has been called.
     */
    public List<CarInfo> getCarStoreInfoList() {
        return carStoreInfoList;
    }

    public void setCarStoreInfoList(List<CarInfo> carStoreInfoList) {
        this.carStoreInfoList = carStoreInfoList;
    }


}
