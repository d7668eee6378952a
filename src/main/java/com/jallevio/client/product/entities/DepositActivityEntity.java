/*
 * Serializable description of a deposit promotion: id, name, description, coupon and join-count
 * settings, activity and balance time windows, status, rule text and the SKUs taking part. All
 * values are held as given, with times and status as strings, and toString prints every field for
 * logging.
 */
package com.jallevio.client.product.entities;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding,
 * removing or retyping members changes it.
 */
public class DepositActivityEntity implements Serializable{
    /**
     * A boxed Long that may be null; assigning getActivityId() to a long throws
     * NullPointerException in that case.
     */
    private Long activityId;
    
    private String name;
    
    private String description;
    
    /**
     * isUseCoupon and joinTimes are ints that read 0 when never set.
     */
    private int isUseCoupon;
    
    private int joinTimes;
    
    /**
     * All time fields are unparsed strings; nothing checks their format or that a start comes
     * before its end.
     */
    private String createTime;
    
    private String currentTime;
    
    private String startTime;
    
    private String endTime;
    
    private String balanceStartTime;
    
    private String balanceEndTime;
    
    private String status;
    
    private String ruleText;
    
    /**
     * Stored by reference and null until set.
     */
    private List<PromoDepositSkuEntity> depositSkuList;

    public Long getActivityId() {
        return activityId;
    }

    public String getBalanceEndTime() {
        return balanceEndTime;
    }

    public String getBalanceStartTime() {
        return balanceStartTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public List<PromoDepositSkuEntity> getDepositSkuList() {
        return depositSkuList;
    }

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getIsUseCoupon() {
        return isUseCoupon;
    }

    public int getJoinTimes() {
        return joinTimes;
    }

    public String getName() {
        return name;
    }

    public String getRuleText() {
        return ruleText;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public void setActivityId(Long activityId) {
        this.activityId = activityId;
    }

    public void setBalanceEndTime(String balanceEndTime) {
        this.balanceEndTime = balanceEndTime;
    }

    public void setBalanceStartTime(String balanceStartTime) {
        this.balanceStartTime = balanceStartTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrentTime(String currentTime) {
        this.currentTime = currentTime;
    }

    public void setDepositSkuList(List<PromoDepositSkuEntity> depositSkuList) {
        this.depositSkuList = depositSkuList;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setIsUseCoupon(int isUseCoupon) {
        this.isUseCoupon = isUseCoupon;
    }

    public void setJoinTimes(int joinTimes) {
        this.joinTimes = joinTimes;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRuleText(String ruleText) {
        this.ruleText = ruleText;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // Prints each field in declaration order with strings in single quotes and the list by its
        // own toString. A null string prints as 'null' inside quotes, while a null activityId or
        // list prints as bare null, e.g. DepositActivityEntity{activityId=null, name='null', ...}.
        return "DepositActivityEntity{" +
            "activityId=" + activityId +
            ", name='" + name + '\'' +
            ", description='" + description + '\'' +
            ", isUseCoupon=" + isUseCoupon +
            ", joinTimes=" + joinTimes +
            ", createTime='" + createTime + '\'' +
            ", currentTime='" + currentTime + '\'' +
            ", startTime='" + startTime + '\'' +
            ", endTime='" + endTime + '\'' +
            ", balanceStartTime='" + balanceStartTime + '\'' +
            ", balanceEndTime='" + balanceEndTime + '\'' +
            ", status='" + status + '\'' +
            ", ruleText='" + ruleText + '\'' +
            ", depositSkuList=" + depositSkuList +
            '}';
    }
}
