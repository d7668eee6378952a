/*
 * Holds one cached string value with its key and the timestamps needed to judge its age, and is
 * Serializable under a fixed serialVersionUID. Expiry is computed from recordTime and validTime
 * only, so lastUsedTime has no effect on isExpired.
 */
package com.jallevio.client.framework.entity;

import java.io.Serializable;

/**
 * 此类为缓存数据封装
 *
 *
 */
public class CacheEntry implements Serializable {
    private static final long serialVersionUID = -6193376278580169486L;

    private String data;// 缓存data值
    private String key;// 缓存的键值
    /**
     * Not set by the constructor, so it stays 0 until setLastUsedTime is called.
     */
    private long lastUsedTime;// 最后使用时间
    private long recordTime;// 缓存保存时间
    private long validTime;// 有效时长

    public CacheEntry(String key, String data, long recordTime, long validTime) {
        this.key = key;
        this.data = data;
        this.recordTime = recordTime;
        this.validTime = validTime;
    }

    /**
     * @return 缓存的数据
     */
    public String getData() {
        return data;
    }

    /**
     * @return 缓存键值
     */
    public String getKey() {
        return key;
    }



    /**
     * @return 最后一次使用时间
     */
    public long getLastUsedTime() {
        return lastUsedTime;
    }

    /**
     * @return 缓存保存时间
     */
    public long getRecordTime() {
        return recordTime;
    }

    /**
     * @return 数据有效时长
     */
    public long getValidTime() {
        return validTime;
    }

    /**
     * Compares the current time in milliseconds with recordTime plus validTime, so both must be in
     * milliseconds; e.g. recordTime 1000 and validTime 500 report expired only once the clock
     * passes 1500.
     */
    public boolean isExpired() {
        return System.currentTimeMillis() > recordTime + validTime;
    }

    /**
     * @param data 缓存的数据
     */
    public void setData(String data) {
        this.data = data;
    }

    /**
     * @param key 缓存键值
     */
    public void setKey(String key) {
        this.key = key;
    }


    /**
     * @param lastUsedTime 缓存最后使用时间
     */
    public void setLastUsedTime(long lastUsedTime) {
        this.lastUsedTime = lastUsedTime;
    }

    /**
     * @param mRecordTime 缓存保存时间
     */
    public void setRecordTime(long mRecordTime) {
        this.recordTime = mRecordTime;
    }

    /**
     * @param validTime 缓存有效时长
     */
    public void setValidTime(long validTime) {
        this.validTime = validTime;
    }

}
