/*
 * Holds one SKU's rush-buy activity: its ID, start and end times, a status code, qids and a flag
 * marking it as a rush-buy SKU. Every time check compares against the stored currentTime, so
 * initCurrentTime must be called with the present time in the same units as startTime and endTime
 * before the results mean anything.
 */
package com.jallevio.client.product.entities;

import android.text.TextUtils;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * SKU 秒杀活动信息
 */
public class SkuRushBuyInfo {
    /**
     * 活动ID
     */
    private long activityId;

    /**
     * 活动开始时间
     */
    private long startTime;

    /**
     * 当前服务器时间
     */
    private long currentTime;

    // 是否正有活动的skuid
    private long skuId;

    // 活动结束时间
    private long endTime;

    // 活动状态 0-已下线，1-已上线但未结束 ，2-已上线已结束
    private int skuStatus;

    // 活动CQIDs
    private String qids;

    /**
     * Jackson would name this property "rushBuySku" from isRushBuySku and setRushBuySku; the
     * annotation keeps the JSON key "isRushBuySku".
     */
    @JsonProperty("isRushBuySku")
    private boolean isRushBuySku;

    /**
     * Both bounds must be non-zero and the check is strict at both ends: with start 100 and end
     * 200, a currentTime of 100 gives false, 150 gives true and 200 gives false.
     */
    private boolean isDateInRange() {
        return 0 != this.startTime && 0 != endTime &&
               this.currentTime > this.startTime && this.currentTime < this.endTime;
    }

    public long getCurrentTime() {
        return this.currentTime;
    }

    /**
     * An empty or null value is replaced by "0" in the field itself, so this getter never returns
     * empty.
     */
    public String getQids() {
        if (TextUtils.isEmpty(qids)) {
            qids = "0";
        }
        return this.qids;
    }

    public int getSkuStatus() {
        return this.skuStatus;
    }

    public long getStartTime() {
        return this.startTime;
    }

    /**
     * 更新 CurrentTime
     *
     * @param timeNow 当前时间
     */
    public void initCurrentTime(long timeNow) {
        this.currentTime = timeNow;
    }

    /**
     * Inclusive and without the zero check of isInTime: with end 200, a currentTime of 200 still
     * counts, and an unset end of 0 gives true only when currentTime is 0 or negative.
     */
    public boolean isBeforeEndTime() {
        return currentTime <= endTime;
    }

    public boolean isBeforeStartTime () {
        return currentTime < startTime;
    }

    /**
     * 是否在在秒杀时间范围内
     * true 在秒杀时间范围内
     * false 不在秒杀时间范围内
     */
    public boolean isInTime() {
        return isDateInRange();
    }

    /**
     * 是否秒杀商品
     * true 是
     * false 不是
     */
    public boolean isRushBuySku() {
        return this.isRushBuySku;
    }

    /**
     * 是否已经售完
     * true 是
     * false 不是
     */
    public boolean isSoldOut() {
        // Only status 0 counts as sold out; statuses 1 and 2 return false.
        return 0 == this.skuStatus;
    }

    public long obtainActivityId() {
        return this.activityId;
    }

    public long obtainEndTime() {
        return this.endTime;
    }

    public long obtainSkuId() {
        return this.skuId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setQids(String qids) {
        this.qids = qids;
    }

    public void setRushBuySku(boolean isRushBuySku) {
        this.isRushBuySku = isRushBuySku;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public void setSkuStatus(int skuStatus) {
        this.skuStatus = skuStatus;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
