/*
 * Holds the result of a shop region lookup: a success flag, a code, pickup start and end dates as
 * text, lists of province and city names, and one nested activity. ActivityDTO carries the
 * activity's codes, name and description, long start, end and pickup times, day and count values,
 * receiver info and a list of StoreGroupInfoListDTO entries, each pairing a delivery type with a
 * group code. All three classes are plain getter and setter holders with no checks, and each field
 * keeps its Java default (null, 0 or false) until its setter runs.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an entity also serializes its activity and its nested group entries, which is why
 * ActivityDTO and StoreGroupInfoListDTO implement Serializable as well; the list instances stored
 * in it must be serializable too.
 */
public class ShopRegionEntity implements Serializable {
    private static final long serialVersionUID = 1748299528968342080L;

    /**
     * Kept as unparsed text, and nothing here checks it against pickupStartDate or against the
     * activity's long pickup times.
     */
    private String pickupEndDate;

    private String pickupStartDate;

    /**
     * False by default, so an entity whose flag was never set reads as unsuccessful.
     */
    private boolean success;

    private ActivityDTO activity;

    /**
     * The getter returns this same list with no copy, so changes a caller makes to it show through
     * in the entity; it is null until setCityNames runs, and provinceNames behaves the same way.
     */
    private List<String> cityNames;

    private String code;

    private List<String> provinceNames;

    public String getPickupEndDate() {
        return pickupEndDate;
    }

    public String getPickupStartDate() {
        return pickupStartDate;
    }

    public List<String> getCityNames() {
        return cityNames;
    }

    public String getCode() {
        return code;
    }

    public ActivityDTO getActivity() {
        return activity;
    }

    public List<String> getProvinceNames() {
        return provinceNames;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setPickupEndDate(String pickupEndDate) {
        this.pickupEndDate = pickupEndDate;
    }

    public void setPickupStartDate(String pickupStartDate) {
        this.pickupStartDate = pickupStartDate;
    }

    public void setCityNames(List<String> cityNames) {
        this.cityNames = cityNames;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setActivity(ActivityDTO activity) {
        this.activity = activity;
    }

    public void setProvinceNames(List<String> provinceNames) {
        this.provinceNames = provinceNames;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * The single activity attached to the region result, holding its own copy of codes, times and
     * store groups with no link back to the outer entity's fields.
     */
    public static class ActivityDTO implements Serializable {

        private static final long serialVersionUID = 540786967689253582L;

        private String activityCode;

        private String sbomCode;

        private String activityName;

        private String activityDesc;

        /**
         * Start, end and pickup times are plain long values; nothing here checks that start comes
         * before end or that the pickup window falls inside them.
         */
        private long startTime;

        private long endTime;

        private long pickupStartTime;

        private long pickupEndTime;

        /**
         * Stored as given, with no range check, so a zero or negative value passes through
         * unchanged.
         */
        private int defaultPickupDays;

        private int status;

        private int availableTimes;

        private String receiverBaseInfo;

        /**
         * Null until setStoreGroupInfoList runs; the getter hands back this same list, so callers
         * that add to it change the activity's data.
         */
        private List<StoreGroupInfoListDTO> storeGroupInfoList;

        public String getActivityCode() {
            return activityCode;
        }

        public String getActivityDesc() {
            return activityDesc;
        }

        public String getActivityName() {
            return activityName;
        }

        public int getAvailableTimes() {
            return availableTimes;
        }

        public int getDefaultPickupDays() {
            return defaultPickupDays;
        }

        public long getEndTime() {
            return endTime;
        }

        public long getPickupEndTime() {
            return pickupEndTime;
        }

        public long getPickupStartTime() {
            return pickupStartTime;
        }

        public String getReceiverBaseInfo() {
            return receiverBaseInfo;
        }

        public String getSbomCode() {
            return sbomCode;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public List<StoreGroupInfoListDTO> getStoreGroupInfoList() {
            return storeGroupInfoList;
        }

        public void setActivityCode(String activityCode) {
            this.activityCode = activityCode;
        }

        public void setActivityDesc(String activityDesc) {
            this.activityDesc = activityDesc;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setAvailableTimes(int availableTimes) {
            this.availableTimes = availableTimes;
        }

        public void setDefaultPickupDays(int defaultPickupDays) {
            this.defaultPickupDays = defaultPickupDays;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setPickupEndTime(long pickupEndTime) {
            this.pickupEndTime = pickupEndTime;
        }

        public void setPickupStartTime(long pickupStartTime) {
            this.pickupStartTime = pickupStartTime;
        }

        public void setReceiverBaseInfo(String receiverBaseInfo) {
            this.receiverBaseInfo = receiverBaseInfo;
        }

        public void setSbomCode(String sbomCode) {
            this.sbomCode = sbomCode;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStoreGroupInfoList(List<StoreGroupInfoListDTO> storeGroupInfoList) {
            this.storeGroupInfoList = storeGroupInfoList;
        }

        /**
         * One store group entry, pairing a delivery type string with a group code string, both
         * null until set.
         */
        public static class StoreGroupInfoListDTO implements Serializable {

            private String deliveryType;

            private String groupCode;

            public String getDeliveryType() {
                return deliveryType;
            }

            public String getGroupCode() {
                return groupCode;
            }

            public void setDeliveryType(String deliveryType) {
                this.deliveryType = deliveryType;
            }

            public void setGroupCode(String groupCode) {
                this.groupCode = groupCode;
            }
        }
    }
}
