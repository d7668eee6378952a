/*
 * Holds the reservation and purchase state of one product activity: time windows for reservation,
 * buying and the whole activity, per-channel buy URLs, counts, display switches, the current
 * user's booking flags and a server time. It extends BaseEopResponse and adds only fields and
 * accessors, with no logic. Boxed fields (Integer, Short, Long) can be null when never set, while
 * primitive fields fall back to 0 or false, so callers must null-check the boxed ones before
 * unboxing.
 */
package com.huawei.jallevio.data.bean.product;

import java.util.List;

public class ReservationInfoVO extends BaseEopResponse {
    private String activityCode;
    private String disPrdName;// 单品名称
    /**
     * remainingTime is a boxed Long and may be null, unlike the primitive time fields beside it,
     * which read 0 when unset.
     */
    private Long remainingTime;
    /**
     * The long time fields carry no unit and no ordering check here; startTime may exceed stopTime
     * without any error.
     */
    private long startTime;
    private long stopTime;
    private List<String> channelCodeList;
    private String buyDesc;
    private long reservationStartTime;
    private long reservationStopTime;
    /**
     * Unboxing this Integer into an int while it is null throws a NullPointerException, so test
     * for null first.
     */
    private Integer bookNumReachLimit; //预约是否达到设置上限 0 未达到; 1 达到，如需判断达到上限后, 按钮状态为不可点，此时接口返回的预约按钮状态为2
    private Integer reservationNumber; //预约人数
    /**
     * Stored as a Short, so comparing with an int literal needs unboxing, as in status != null &&
     * status == 2; status.equals(2) is false because 2 boxes to an Integer.
     */
    private Short status; // 预约期  0 未开始.预约没开始; 1 预约中.预约开始但抢购开始时间没到;2 抢购中.用户可点击购买;3 已结束:预约期和抢购期都过了;
    private String webBuyUrl;//web can clickable url
    private String wapBuyUrl;//wap can clickable url
    private String appBuyUrl;//app can clickable url
    private String smallProgramBuyUrl;//small program
    private long buyEndTime; //活动结束时间
    private long buyTime;
    /**
     * Flag fields here are Integer or Short rather than boolean, so a caller checks values such as
     * 1 and 0 and handles null separately.
     */
    private Integer bookedFlag; // 当前用户预约标识 1 已预约 0 未预约
    private Short isShowNum; // 1/0，可否显示预约人数
    private Short isShowCountDown; // 1/0，可否显示计时器
    /**
     * serverTime is a boxed Long and is null when never set.
     */
    private Long serverTime;
    /**
     * reservationButtonMode is a primitive int, so an unset mode reads as 0.
     */
    private int reservationButtonMode;
    /**
     * Starts false explicitly; a primitive boolean field would be false anyway, so the initializer
     * only makes the default visible.
     */
    private boolean hasAppoints = false;//是否已预约，已预约允许取消预约

    public String getActivityCode() {
        return this.activityCode;
    }

    public String getAppBuyUrl() {
        return appBuyUrl;
    }

    public Integer getBookNumReachLimit() {
        return this.bookNumReachLimit;
    }

    public Integer getBookedFlag() {
        return this.bookedFlag;
    }

    public String getBuyDesc() {
        return buyDesc;
    }

    public long getBuyEndTime() {
        return this.buyEndTime;
    }

    public long getBuyTime() {
        return this.buyTime;
    }

    public List<String> getChannelCodeList() {
        return this.channelCodeList;
    }

    public String getDisPrdName() {
        return this.disPrdName;
    }

    public Short getIsShowCountDown() {
        return this.isShowCountDown;
    }

    public Short getIsShowNum() {
        return this.isShowNum;
    }

    public Long getRemainingTime() {
        return this.remainingTime;
    }

    public int getReservationButtonMode() {
        return reservationButtonMode;
    }

    public Integer getReservationNumber() {
        return this.reservationNumber;
    }

    public long getReservationStartTime() {
        return reservationStartTime;
    }

    public long getReservationStopTime() {
        return reservationStopTime;
    }

    public Long getServerTime() {
        return serverTime;
    }

    public String getSmallProgramBuyUrl() {
        return smallProgramBuyUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public Short getStatus() {
        return this.status;
    }

    public long getStopTime() {
        return stopTime;
    }

    public String getWapBuyUrl() {
        return wapBuyUrl;
    }

    public String getWebBuyUrl() {
        return webBuyUrl;
    }

    /**
     * The getter is isHasAppoints, so under JavaBeans naming the property is hasAppoints.
     */
    public boolean isHasAppoints() {
        return hasAppoints;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setAppBuyUrl(String appBuyUrl) {
        this.appBuyUrl = appBuyUrl;
    }

    public void setBookNumReachLimit(Integer bookNumReachLimit) {
        this.bookNumReachLimit = bookNumReachLimit;
    }

    public void setBookedFlag(Integer bookedFlag) {
        this.bookedFlag = bookedFlag;
    }

    public void setBuyDesc(String buyDesc) {
        this.buyDesc = buyDesc;
    }

    public void setBuyEndTime(long buyEndTime) {
        this.buyEndTime = buyEndTime;
    }

    public void setBuyTime(long buyTime) {
        this.buyTime = buyTime;
    }

    public void setChannelCodeList(List<String> channelCodeList) {
        this.channelCodeList = channelCodeList;
    }

    public void setDisPrdName(String disPrdName) {
        this.disPrdName = disPrdName;
    }

    public void setHasAppoints(boolean hasAppoints) {
        this.hasAppoints = hasAppoints;
    }

    public void setIsShowCountDown(Short isShowCountDown) {
        this.isShowCountDown = isShowCountDown;
    }

    public void setIsShowNum(Short isShowNum) {
        this.isShowNum = isShowNum;
    }

    public void setRemainingTime(Long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public void setReservationButtonMode(int reservationButtonMode) {
        this.reservationButtonMode = reservationButtonMode;
    }

    public void setReservationNumber(Integer reservationNumber) {
        this.reservationNumber = reservationNumber;
    }

    public void setReservationStartTime(long reservationStartTime) {
        this.reservationStartTime = reservationStartTime;
    }

    public void setReservationStopTime(long reservationStopTime) {
        this.reservationStopTime = reservationStopTime;
    }

    public void setServerTime(Long serverTime) {
        this.serverTime = serverTime;
    }

    public void setSmallProgramBuyUrl(String smallProgramBuyUrl) {
        this.smallProgramBuyUrl = smallProgramBuyUrl;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Accepts null, which getStatus then returns as is.
     */
    public void setStatus(Short status) {
        this.status = status;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public void setWapBuyUrl(String wapBuyUrl) {
        this.wapBuyUrl = wapBuyUrl;
    }

    public void setWebBuyUrl(String webBuyUrl) {
        this.webBuyUrl = webBuyUrl;
    }
}
