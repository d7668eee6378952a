/*
 * Models the answer to a lookup of an address by area short code, made of a success flag and a
 * Data wrapper that holds one MatchAreaInfo. MatchAreaInfo splits the address into four AreaInfo
 * levels (province, city, district and street) plus a default flag. Reaching a level means calling
 * getData(), then getMatchAreaInfo(), then the level getter, and any of these returns null if that
 * part was never set.
 */
package com.jallevio.client.product.entities;

import java.io.Serializable;

/**
 * 根据区域简码查询地址返回JSON解析
 */
public class MatchAreaInfos implements Serializable{
    /**
     * 序列化uid
     */
    private static final long serialVersionUID = -26665010651970056L;
    /**
     * Null until set, whatever the success flag says, because nothing here ties the two together.
     */
    private Data data;

    private boolean success;

    public Data getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Intermediate holder whose only content is the MatchAreaInfo.
     */
    public static class Data implements Serializable {
        private MatchAreaInfo matchAreaInfo;

        public MatchAreaInfo getMatchAreaInfo() {
            return matchAreaInfo;
        }

        public void setMatchAreaInfo(MatchAreaInfo matchAreaInfo) {
            this.matchAreaInfo = matchAreaInfo;
        }

    }

    public static class MatchAreaInfo implements Serializable {
        /**
         * 序列化uid
         */
        private static final long serialVersionUID = 8842383047438197502L;
        /**
         * Starts as true, so an object whose flag is never set reports itself as default.
         */
        private boolean isDefault = true;

        private AreaInfo province;

        private AreaInfo city;

        private AreaInfo district;

        private AreaInfo street;

        public AreaInfo getCity() {
            return city;
        }

        public AreaInfo getDistrict() {
            return district;
        }

        public AreaInfo getProvince() {
            return province;
        }

        public AreaInfo getStreet() {
            return street;
        }

        public boolean isDefault() {
            return isDefault;
        }

        public void setCity(AreaInfo city) {
            this.city = city;
        }

        /**
         * The setter is named setDefault and takes aDefault, but it writes isDefault and pairs
         * with isDefault().
         */
        public void setDefault(boolean aDefault) {
            isDefault = aDefault;
        }

        public void setDistrict(AreaInfo district) {
            this.district = district;
        }

        public void setProvince(AreaInfo province) {
            this.province = province;
        }

        public void setStreet(AreaInfo street) {
            this.street = street;
        }

    }
}
