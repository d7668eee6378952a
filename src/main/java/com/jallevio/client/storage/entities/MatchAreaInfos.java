/*
 * Wraps one matched address: a MatchAreaInfo holding province, city, district and street as
 * AreaInfos.AreaInfo values, plus a default flag. Both classes are Serializable with their own
 * serialVersionUID, and both ignore unknown JSON properties. As a result, the nested object can be
 * stored or parsed on its own as well as inside the wrapper.
 */
package com.jallevio.client.storage.entities;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * 地址匹配显示实体
 *
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class MatchAreaInfos implements Serializable{

    private static final long serialVersionUID = -26665010651970056L;

    private MatchAreaInfo matchAreaInfo;

    public MatchAreaInfo getMatchAreaInfo() {
        return matchAreaInfo;
    }

    public void setMatchAreaInfo(MatchAreaInfo matchAreaInfo) {
        this.matchAreaInfo = matchAreaInfo;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class MatchAreaInfo implements Serializable{

        private static final long serialVersionUID = 8842383047438197502L;

        /**
         * Starts as true, so isDefault reports true unless setDefault stores false.
         */
        private boolean isDefault = true;
        /**
         * The four area levels are independent fields. Nothing here checks that they are set or
         * that they fit together, for example that the district lies in the city.
         */
        private AreaInfos.AreaInfo district;
        private AreaInfos.AreaInfo street;
        private AreaInfos.AreaInfo city;
        private AreaInfos.AreaInfo province;

        public AreaInfos.AreaInfo getCity() {
            return city;
        }

        public AreaInfos.AreaInfo getDistrict() {
            return district;
        }

        public AreaInfos.AreaInfo getProvince() {
            return province;
        }

        public AreaInfos.AreaInfo getStreet() {
            return street;
        }

        public boolean isDefault() {
            return isDefault;
        }

        public void setCity(AreaInfos.AreaInfo city) {
            this.city = city;
        }

        public void setDefault(boolean aDefault) {
            isDefault = aDefault;
        }

        public void setDistrict(AreaInfos.AreaInfo district) {
            this.district = district;
        }

        public void setProvince(AreaInfos.AreaInfo province) {
            this.province = province;
        }

        public void setStreet(AreaInfos.AreaInfo street) {
            this.street = street;
        }
    }
}
