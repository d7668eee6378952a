/*
 * Records one points history entry: its value, action, point type, time, order and other codes,
 * description and sign. The constructor sets them all together, and each can then be changed on
 * its own through a setter.
 */
package com.huawei.braderen.vmalldata.network.response;

public class PointHisDetail {
    private String actCode;

    private String actionDesc;

    private String actionType;

    private String createTime;

    private String orderCode;

    private String pointType;

    /**
     * The only numeric field; every other field is a String.
     */
    private long pointValue;

    private String ramCode;

    private String sign;

    /**
     * The parameter order differs from the field declaration order: pointValue first, then
     * actionType, pointType, createTime, orderCode, ramCode, actionDesc, sign and actCode. All but
     * the first are Strings, so swapped arguments compile without error and land in the wrong
     * field.
     */
    public PointHisDetail(long pointValue, String actionType, String pointType, String createTime, String orderCode,
                          String ramCode, String actionDesc, String sign, String actCode) {
        this.pointValue = pointValue;
        this.actionType = actionType;
        this.pointType = pointType;
        this.createTime = createTime;
        this.orderCode = orderCode;
        this.ramCode = ramCode;
        this.actionDesc = actionDesc;
        this.sign = sign;
        this.actCode = actCode;
    }

    public String getActCode() {
        return actCode;
    }

    public String getActionDesc() {
        return actionDesc;
    }

    public String getActionType() {
        return actionType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getPointType() {
        return pointType;
    }

    public long getPointValue() {
        return pointValue;
    }

    public String getRamCode() {
        return ramCode;
    }

    public String getSign() {
        return sign;
    }

    public void setActCode(String actCode) {
        this.actCode = actCode;
    }

    public void setActionDesc(String actionDesc) {
        this.actionDesc = actionDesc;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setPointType(String pointType) {
        this.pointType = pointType;
    }

    public void setPointValue(long pointValue) {
        this.pointValue = pointValue;
    }

    public void setRamCode(String ramCode) {
        this.ramCode = ramCode;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

}
