/*
 * Serializable result of a coupon claim: the server's success flag and code as strings,
 * per-platform tips (app, pc, wap), batch data and an int returnCode. returnCode starts at 0
 * (COUPON_SUCCESS) or at the value passed to the constructor. Call operateCoupon after success and
 * code are filled, because it is what moves a failure code into returnCode; after that, callers
 * read the result through obtainReturnCode.
 */
package com.jallevio.client.common.entities;

import java.io.Serializable;

public class CouponCodeEntity implements Serializable {
    /**
     * The codes returnCode is compared against; PARAMETER_ERROR is also the fallback operateCoupon
     * uses for a code that is not a number.
     */
    public static final int COUPON_SUCCESS = 0;
    public static final int PARAMETER_ERROR = 9201;
    public static final int SYSTEM_ERROR = 9200;
    public static final int UNBOUND_PHONE = 9208;
    public static final int USER_NO_LOGIN = 9206;
    public static final int USER_NO_REAL_NAME = 9209;
    private static final long serialVersionUID = -2116888554070140228L;
    private String activityCode;
    private String appReviceFinishTip;
    private String appReviceSuccTip;
    private String batchCode;
    private String batchName;
    private String code;
    private String errorTip;
    private String msg;
    private String pcReviceFinishTip;
    private String pcReviceSuccTip;
    /**
     * The default of 0 equals COUPON_SUCCESS, so a new entity reports success until something
     * changes it.
     */
    private int returnCode = 0;
    private int state;
    /**
     * Kept as a string; operateCoupon reacts only to the exact lowercase "false".
     */
    private String success;
    private String wapReviceFinishTip;
    private String wapReviceSuccTip;

    public CouponCodeEntity() {
    }

    /**
     * Sets returnCode directly; every other field stays null or 0.
     */
    public CouponCodeEntity(int returnCode) {
        this.returnCode = returnCode;
    }

    public String getAppReviceFinishTip() {
        return this.appReviceFinishTip;
    }

    public String getBatchName() {
        return this.batchName;
    }

    public String getCode() {
        return this.code;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getPcReviceFinishTip() {
        return this.pcReviceFinishTip;
    }

    public String getPcReviceSuccTip() {
        return this.pcReviceSuccTip;
    }

    public String getSuccess() {
        return this.success;
    }

    public String getWapReviceFinishTip() {
        return this.wapReviceFinishTip;
    }

    public String getWapReviceSuccTip() {
        return this.wapReviceSuccTip;
    }

    public String obtainActivityCode() {
        return this.activityCode;
    }

    public String obtainAppReviceSuccTip() {
        return this.appReviceSuccTip;
    }

    public String obtainBatchCode() {
        return this.batchCode;
    }

    public String obtainErrorTip() {
        return this.errorTip;
    }

    public int obtainReturnCode() {
        return this.returnCode;
    }

    public int obtainState() {
        return this.state;
    }

    /**
     * Acts only when success is exactly "false", so "False", "true" or null leave returnCode as it
     * was. The code is then parsed: "9206" gives 9206 (USER_NO_LOGIN), while "abc" or null makes
     * Integer.parseInt throw NumberFormatException, which sets 9201 (PARAMETER_ERROR). Calling it
     * again gives the same result.
     */
    public void operateCoupon() {
        if ("false".equals(this.success)) {
            try {
                setReturnCode(Integer.parseInt(this.code));
            } catch (NumberFormatException e) {
                setReturnCode(PARAMETER_ERROR);
            }
        }
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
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

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrorTip(String errorTip) {
        this.errorTip = errorTip;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPcReviceFinishTip(String pcReviceFinishTip) {
        this.pcReviceFinishTip = pcReviceFinishTip;
    }

    public void setPcReviceSuccTip(String pcReviceSuccTip) {
        this.pcReviceSuccTip = pcReviceSuccTip;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setWapReviceFinishTip(String wapReviceFinishTip) {
        this.wapReviceFinishTip = wapReviceFinishTip;
    }

    public void setWapReviceSuccTip(String wapReviceSuccTip) {
        this.wapReviceSuccTip = wapReviceSuccTip;
    }
}
