/*
 * Groups a long timestamp, a coupon batch code and a user id string into one serializable record.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * CouponCountDBEntity：字段为调用方读写的服务端 JSON 字段
 */
public class CouponCountDBEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * timeStamps is a long whose unit is not fixed here; it reads 0 until it is set.
     */
    private long timeStamps;

    private String batchCode;

    private String uid;

    public long getTimeStamps() {
        return timeStamps;
    }

    public void setTimeStamps(long timeStamps) {
        this.timeStamps = timeStamps;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
