/*
 * Holds one SKU's flash-sale activity data: identifiers, the activity window, inventory limits,
 * price and status, all filled in through setters. The time checks compare that window with a
 * currentTime the caller must supply through initCurrentTime first. Until then currentTime is 0,
 * so isBeforeStartTime reports true for any positive start time. A non-empty sbomCode forces
 * isRushBuySku to true, and getQids turns an empty id string into "0".
 */
package com.huawei.jallevio.data.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * SkuRushBuyInfo
 */
public class SkuRushBuyInfo implements Serializable {

    private static final long serialVersionUID = 7941686401926785756L;

    private boolean isRushBuySku; // 是否参与了抢购活动

    private boolean isTarget;

    private boolean isTargetCallBack; // 是否经过回调

    private long activityId;

    private long skuId;

    private String activityType; // 活动类型

    private long startTime; // 活动精确开始时间

    private long endTime; // 活动精确结束时间

    private Integer totalInventory; // 活动销售上限

    /**
     * Boxed so that an absent value stays null; hasSaleInventory guards against that, while
     * getSaleInventory and getTotalInventory return the null as is.
     */
    private Integer saleInventory; // 活动可售库存

    private BigDecimal price; // 活动价格

    private boolean isYY;

    private int skuStatus; // 商品状态

    /**
     * sku_qids
     */
    private String qids;

    private String subscribeActivityCode;

    /*私有活动数据*/

    private String sbomCode; // 私有活动sbomCode

    private Integer limitNum; // 限购数量

    private Integer attendQualification;

    /*普通活动数据*/

    private String groupId; // 拼团多阶ID

    /**
     * Reference clock for every time check in this class. Only initCurrentTime sets it, and it is
     * compared directly with startTime and endTime, so it must use the same unit as they do.
     */
    private long currentTime;

    /**
     * Writes "0" back into the field when qids is null or empty, so later reads and serialisation
     * also see "0". A value of "" passed to setQids therefore reads back as "0".
     */
    public String getQids() {
        if (TextUtils.isEmpty(qids)) {
            qids = "0";
        }
        return qids;
    }

    /**
     * A non-empty sbomCode makes the SKU count as a rush-buy one even when the stored flag is
     * false; the flag decides only when there is no sbomCode.
     */
    public boolean isRushBuySku() {
        if (!TextUtils.isEmpty(sbomCode)) {
            return true;
        }
        return isRushBuySku;
    }

    public String getActivityType() {
        return activityType;
    }

    public Integer getAttendQualification() {
        return attendQualification;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getGroupId() {
        return groupId;
    }

    public Integer getLimitNum() {
        return limitNum;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public Integer getSaleInventory() {
        return saleInventory;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public int getSkuStatus() {
        return skuStatus;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getSubscribeActivityCode() {
        return subscribeActivityCode;
    }

    public Integer getTotalInventory() {
        return totalInventory;
    }

    /**
     * Null-safe: a missing inventory gives false, and so does a value of 0 or less.
     */
    public boolean hasSaleInventory() {
        return saleInventory != null && saleInventory > 0;
    }

    public void initCurrentTime(long curTime) {
        this.currentTime = curTime;
    }

    /**
     * With endTime 200, a currentTime of 200 gives isAfterEndTime false and isBeforeEndTime true,
     * so exactly one of the two holds for any value.
     */
    public boolean isAfterEndTime() {
        return currentTime > getEndTime();
    }

    public boolean isBeforeEndTime() {
        return currentTime <= getEndTime();
    }

    public boolean isBeforeStartTime() {
        return currentTime < getStartTime();
    }

    public boolean isInTime() {
        return isDateInRange();
    }

    /**
     * Returns false when either bound is 0; otherwise both bounds are exclusive. Example with
     * start 100 and end 200: a currentTime of 150 gives true, while 100 and 200 give false. At
     * 100, neither isBeforeStartTime nor isInTime is true.
     */
    private boolean isDateInRange() {
        return 0 == getStartTime() || 0 == getEndTime() ? false : currentTime > getStartTime()
            && currentTime < getEndTime();
    }

    /**
     * Tests status 0, while isSoldOut2 tests status 2, so the two never hold at the same time.
     */
    public boolean isSoldOut() {
        return skuStatus == 0;
    }

    public boolean isSoldOut2() {
        return 2 == getSkuStatus();
    }

    public boolean isTarget() {
        return isTarget;
    }

    public boolean isTargetCallBack() {
        return isTargetCallBack;
    }

    public boolean isYY() {
        return isYY;
    }

    /**
     * obtain ActivityId
     */
    public long obtainActivityId() {
        return activityId;
    }

    /**
     * obtain endTime
     */
    public long obtainEndTime() {
        return endTime;
    }

    /**
     * obtain skuId
     */
    public long obtainSkuId() {
        return skuId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setActivityType(String actType) {
        this.activityType = actType;
    }

    public void setAttendQualification(Integer attendQualification) {
        this.attendQualification = attendQualification;
    }

    public void setEndTime(long endtime) {
        this.endTime = endtime;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLimitNum(Integer limitNum) {
        this.limitNum = limitNum;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setQids(String qids) {
        this.qids = qids;
    }

    public void setRushBuySku(boolean rushBuySku) {
        isRushBuySku = rushBuySku;
    }

    /**
     * Takes a primitive int, so saleInventory can never be set back to null through this setter.
     */
    public void setSaleInventory(int saleInventory) {
        this.saleInventory = saleInventory;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public void setSkuStatus(int skuStatus) {
        this.skuStatus = skuStatus;
    }

    public void setStartTime(long starttime) {
        this.startTime = starttime;
    }

    public void setSubscribeActivityCode(String subscribeActivityCode) {
        this.subscribeActivityCode = subscribeActivityCode;
    }

    public void setTarget(boolean target) {
        isTarget = target;
    }

    public void setTargetCallBack(boolean targetCallBack) {
        isTargetCallBack = targetCallBack;
    }

    public void setTotalInventory(int totalInventory) {
        this.totalInventory = totalInventory;
    }

    public void setYY(boolean YY) {
        isYY = YY;
    }
}
