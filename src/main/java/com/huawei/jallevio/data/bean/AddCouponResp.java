/*
 * Response for claiming a coupon. It extends the base HTTP response with the activity hashcode,
 * batch code and name, claim window and state, plus success and finish tip texts for each channel:
 * app, PC and mobile web. The ParcelCreator lint suppression stops Android lint from demanding a
 * CREATOR field in this subclass. It is a plain holder; picking the right channel's texts is left
 * to callers.
 */
package com.huawei.jallevio.data.bean;

import android.annotation.SuppressLint;

/**
 * 领券
 *
 */
@SuppressLint("ParcelCreator")
public class AddCouponResp extends BaseHttpResp {
    /**
     *  领券活动hashcode
     */
    private int activityHashcode;

    /**
     *  App领取成功浮层错误信息文案
     */
    private String appReviceFinishTip;

    /**
     *  领取成功的浮层信息
     */
    private String appReviceSuccTip;

    /**
     *  优惠券活动批次组
     */
    private String batchCode;

    /**
     *  优惠券批次项名称
     */
    private String batchName;

    /**
     *  错误提示文案
     */
    private String errorTip;

    /**
     *  PC（包括M站）领取成功浮层错误信息文案
     */
    private String pcReviceFinishTip;

    /**
     *  PC领取成功的浮层信息
     */
    private String pcReviceSuccTip;

    /**
     *  领取结束时间
     */
    private long receiveEndTime;

    /**
     *  领取开始时间
     */
    private long receiveStartTime;

    /**
     *  领取状态
     */
    private int state;

    /**
     *  M站领取成功浮层错误信息文案
     */
    private String wapReviceFinishTip;

    /**
     *  M站领取成功的浮层信息
     */
    private String wapReviceSuccTip;

    /**
     * Returns the int as stored; it defaults to 0 when the response omits it.
     */
    public int getActivityHashcode() {
        return activityHashcode;
    }

    /**
     * App-channel finish text. A caller on the app reads this and its success pair, not the PC or
     * mobile-web fields.
     */
    public String getAppReviceFinishTip() {
        return appReviceFinishTip;
    }

    public String getAppReviceSuccTip() {
        return appReviceSuccTip;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public String getBatchName() {
        return batchName;
    }

    /**
     * General error text, separate from the per-channel finish tips.
     */
    public String getErrorTip() {
        return errorTip;
    }

    public String getPcReviceFinishTip() {
        return pcReviceFinishTip;
    }

    public String getPcReviceSuccTip() {
        return pcReviceSuccTip;
    }

    /**
     * End of the claim window, as a long in whatever unit the response uses. It defaults to 0 when
     * missing, so 0 means unset rather than a real time.
     */
    public long getReceiveEndTime() {
        return receiveEndTime;
    }

    /**
     * Start of the claim window, paired with receiveEndTime. Both default to 0 when absent.
     */
    public long getReceiveStartTime() {
        return receiveStartTime;
    }

    /**
     * Claim state code exactly as received; it defaults to 0 if never set.
     */
    public int getState() {
        return state;
    }

    /**
     * Mobile-web finish text, paired with wapReviceSuccTip below.
     */
    public String getWapReviceFinishTip() {
        return wapReviceFinishTip;
    }

    public String getWapReviceSuccTip() {
        return wapReviceSuccTip;
    }

    public void setActivityHashcode(int activityHashcode) {
        this.activityHashcode = activityHashcode;
    }

    public void setAppReviceFinishTip(String appReviceFinishTip) {
        this.appReviceFinishTip = appReviceFinishTip;
    }

    public void setAppReviceSuccTip(String appReviceSuccTip) {
        this.appReviceSuccTip = appReviceSuccTip;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public void setBatchName(String batchName) {
        this.batchName = batchName;
    }

    public void setErrorTip(String errorTip) {
        this.errorTip = errorTip;
    }

    public void setPcReviceFinishTip(String pcReviceFinishTip) {
        this.pcReviceFinishTip = pcReviceFinishTip;
    }

    public void setPcReviceSuccTip(String pcReviceSuccTip) {
        this.pcReviceSuccTip = pcReviceSuccTip;
    }

    public void setReceiveEndTime(long receiveEndTime) {
        this.receiveEndTime = receiveEndTime;
    }

    public void setReceiveStartTime(long receiveStartTime) {
        this.receiveStartTime = receiveStartTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setWapReviceFinishTip(String wapReviceFinishTip) {
        this.wapReviceFinishTip = wapReviceFinishTip;
    }

    public void setWapReviceSuccTip(String wapReviceSuccTip) {
        this.wapReviceSuccTip = wapReviceSuccTip;
    }
}
