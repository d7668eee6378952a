/*
 * Serializable description of a team-buy activity: codes and texts, a BigDecimal price, a count, a
 * state, several long time values, limit values and URLs for flow images and rules. Every member
 * is a plain accessor with no validation or conversion. Any rule about how the time values relate
 * to each other is left to the callers. The boxed Integer fields can be null when absent, while
 * the primitive int and long fields read 0.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class TeamBuyInfo implements Serializable {
    /**
     * Fixed stream identifier; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 2927254239263139565L;

    private String activityCode;
    private String name;
    private String detailRules;
    /**
     * BigDecimal keeps the price exact. Compare prices with compareTo, because equals also
     * compares scale, so 2.0 and 2.00 are not equal under equals.
     */
    private BigDecimal teamBuyPrice;
    /**
     * Boxed, so it is null when absent; unboxing without a check throws NullPointerException.
     */
    private Integer teamBuyNumber;
    private String shareTitle;
    private String shareHeadPicUrl;
    /**
     * Boxed like teamBuyNumber, so it needs a null check before it is used as an int.
     */
    private Integer state;
    private String sbomCode;
    /**
     * startTime, endTime, serverTime and distanceTime are primitive longs stored exactly as given;
     * nothing here enforces an order or a relation between them.
     */
    private long startTime;
    private long endTime;
    private long serverTime;
    private long distanceTime;
    /**
     * An Integer, not a date type, and it may be null.
     */
    private Integer expiryDate;
    private String headTitle;
    private String subTitle;
    /**
     * limitProductPagAttend, limitMaxPrizequality and limitNewPeople are primitives that read 0
     * when absent, so a 0 cannot be told apart from a missing value.
     */
    private int limitProductPagAttend;

    private int limitMaxPrizequality;

    private int limitNewPeople;

    /**
     * Primitive as well, so it reads 0 when never set.
     */
    private int gbType;
    /**
     * The URL fields are plain strings with no format checks.
     */
    private String commonTeamBuyFlowUrl;
    private String appDetailRuleUrl;
    private String crossPrdGroupFlowImgUrl;
    private String prizeTeamBuyFlowUrl;

    public String getActivityCode() {
        return activityCode;
    }

    public String getAppDetailRuleUrl() {
        return appDetailRuleUrl;
    }

    public String getCommonTeamBuyFlowUrl() {
        return commonTeamBuyFlowUrl;
    }

    public String getCrossPrdGroupFlowImgUrl() {
        return crossPrdGroupFlowImgUrl;
    }

    public String getDetailRules() {
        return detailRules;
    }

    public long getDistanceTime() {
        return distanceTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public Integer getExpiryDate() {
        return expiryDate;
    }

    public int getGbType() {
        return gbType;
    }

    public String getHeadTitle() {
        return headTitle;
    }

    public int getLimitMaxPrizequality() {
        return limitMaxPrizequality;
    }

    public int getLimitNewPeople() {
        return limitNewPeople;
    }

    public int getLimitProductPagAttend() {
        return limitProductPagAttend;
    }

    public String getName() {
        return name;
    }

    public String getPrizeTeamBuyFlowUrl() {
        return prizeTeamBuyFlowUrl;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public long getServerTime() {
        return serverTime;
    }

    public String getShareHeadPicUrl() {
        return shareHeadPicUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public long getStartTime() {
        return startTime;
    }

    public Integer getState() {
        return state;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public Integer getTeamBuyNumber() {
        return teamBuyNumber;
    }

    /**
     * BigDecimal is immutable, so handing out this reference lets callers read the stored price
     * but not change it.
     */
    public BigDecimal getTeamBuyPrice() {
        return teamBuyPrice;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setAppDetailRuleUrl(String appDetailRuleUrl) {
        this.appDetailRuleUrl = appDetailRuleUrl;
    }

    public void setCommonTeamBuyFlowUrl(String commonTeamBuyFlowUrl) {
        this.commonTeamBuyFlowUrl = commonTeamBuyFlowUrl;
    }

    public void setCrossPrdGroupFlowImgUrl(String crossPrdGroupFlowImgUrl) {
        this.crossPrdGroupFlowImgUrl = crossPrdGroupFlowImgUrl;
    }

    public void setDetailRules(String detailRules) {
        this.detailRules = detailRules;
    }

    public void setDistanceTime(long distanceTime) {
        this.distanceTime = distanceTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setExpiryDate(Integer expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setGbType(int gbType) {
        this.gbType = gbType;
    }

    public void setHeadTitle(String headTitle) {
        this.headTitle = headTitle;
    }

    public void setLimitMaxPrizequality(int limitMaxPrizequality) {
        this.limitMaxPrizequality = limitMaxPrizequality;
    }

    public void setLimitNewPeople(int limitNewPeople) {
        this.limitNewPeople = limitNewPeople;
    }

    public void setLimitProductPagAttend(int limitProductPagAttend) {
        this.limitProductPagAttend = limitProductPagAttend;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrizeTeamBuyFlowUrl(String prizeTeamBuyFlowUrl) {
        this.prizeTeamBuyFlowUrl = prizeTeamBuyFlowUrl;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setShareHeadPicUrl(String shareHeadPicUrl) {
        this.shareHeadPicUrl = shareHeadPicUrl;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTeamBuyNumber(Integer teamBuyNumber) {
        this.teamBuyNumber = teamBuyNumber;
    }

    public void setTeamBuyPrice(BigDecimal teamBuyPrice) {
        this.teamBuyPrice = teamBuyPrice;
    }
}
