/*
 * Plain holder for one group-buy offer. It keeps product ids and names, image names and paths, a
 * share title, a team code, type flags, the team-buy and regular prices as BigDecimal, the team
 * size and attendance counts, state flags, and three time values. There is no logic here: every
 * field is private and is read or written only through its getter and setter.
 */
package com.huawei.jallevio.data.bean;

import java.math.BigDecimal;

public class GroupInfo {

    // 团购卖品编码
    private String disPrdId;

    // 团购商品编码
    private String sbomCode;

    // 团购卖品名称
    private String sbomName;

    // 团购卖品图片名称
    private String photoName;

    // 团购卖品图片路径
    private String photoPath;

    // 默认图片路径
    private String defaultImgPath;

    // 分享名称
    private String shareTitle;

    // 团编码
    private String teamCode;

    // 类型
    private int gbType;

    // 限新人团标志
    private int limitNewPeople;

    // 团购活动价格
    private BigDecimal teamBuyPrice;

    // 原价
    private BigDecimal price;

    // 拼团人数
    private Integer teamBuyNumber;

    // 已参团人数
    private Integer teamBuyAttendNumber;

    // 拼团状态
    private Short teamBuyState;

    // 是否参与拼团
    private Short isUserAttend;

    // 团结束时间
    private long teamBuyStopTime;

    // 服务器当前时间
    private long serveTime;

    // 活动剩余时间
    private long remainingTime;

    public String getDisPrdId() {
        return disPrdId;
    }

    public String getSbomCode() {
        return sbomCode;
    }

    public String getSbomName() {
        return sbomName;
    }

    public String getPhotoName() {
        return photoName;
    }

    public String getDefaultImgPath() {
        return defaultImgPath;
    }

    public String getTeamCode() {
        return teamCode;
    }

    public int getGbType() {
        return gbType;
    }

    public void setDisPrdId(String disPrdId) {
        this.disPrdId = disPrdId;
    }

    public void setSbomCode(String sbomCode) {
        this.sbomCode = sbomCode;
    }

    public void setSbomName(String sbomName) {
        this.sbomName = sbomName;
    }

    public void setPhotoName(String photoName) {
        this.photoName = photoName;
    }

    public void setDefaultImgPath(String defaultImgPath) {
        this.defaultImgPath = defaultImgPath;
    }

    public void setTeamCode(String teamCode) {
        this.teamCode = teamCode;
    }

    public void setGbType(int gbType) {
        this.gbType = gbType;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    public int getLimitNewPeople() {
        return limitNewPeople;
    }

    public void setLimitNewPeople(int limitNewPeople) {
        this.limitNewPeople = limitNewPeople;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    /**
     * Null until set, because no default is assigned.
     */
    public BigDecimal getTeamBuyPrice() {
        return teamBuyPrice;
    }

    public void setTeamBuyPrice(BigDecimal teamBuyPrice) {
        this.teamBuyPrice = teamBuyPrice;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    /**
     * Integer rather than int, so it is null until set, and unboxing a null value into an int
     * throws NullPointerException.
     */
    public Integer getTeamBuyNumber() {
        return teamBuyNumber;
    }

    public void setTeamBuyNumber(Integer teamBuyNumber) {
        this.teamBuyNumber = teamBuyNumber;
    }

    /**
     * Boxed like teamBuyNumber, so it may be null and cannot safely be unboxed without a check.
     */
    public Integer getTeamBuyAttendNumber() {
        return teamBuyAttendNumber;
    }

    public void setTeamBuyAttendNumber(Integer teamBuyAttendNumber) {
        this.teamBuyAttendNumber = teamBuyAttendNumber;
    }

    /**
     * Short wrapper, null until set.
     */
    public Short getTeamBuyState() {
        return teamBuyState;
    }

    public void setTeamBuyState(Short teamBuyState) {
        this.teamBuyState = teamBuyState;
    }

    /**
     * Short wrapper, null until set, with the same unboxing caution as the Integer counts.
     */
    public Short getIsUserAttend() {
        return isUserAttend;
    }

    public void setIsUserAttend(Short isUserAttend) {
        this.isUserAttend = isUserAttend;
    }

    /**
     * Primitive long, 0 until set.
     */
    public long getTeamBuyStopTime() {
        return teamBuyStopTime;
    }

    public void setTeamBuyStopTime(long teamBuyStopTime) {
        this.teamBuyStopTime = teamBuyStopTime;
    }

    /**
     * Reads the serveTime field; the accessor name and the field name differ.
     */
    public long getServerTime() {
        return serveTime;
    }

    public void setServerTime(long serveTime) {
        this.serveTime = serveTime;
    }

    /**
     * Stored exactly as given; nothing here derives it from teamBuyStopTime and the server time.
     */
    public long getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }
}
