/*
 * Holds one entry of a points history list: activity code and description, action type, creation
 * time, point value, order code, reserved code, service unit and its name, and a sign. Every
 * method is a plain getter or setter with no checks. isOrderOpen is the only field given an
 * explicit start value.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class PointHisDetailListBean implements Serializable {

    private static final long serialVersionUID = 1302265443483391730L;

    private String actCode;// 活动编码

    private String actionDesc;// 活动描述

    private String actionType;

    /**
     * Kept as text; no date parsing happens here.
     */
    private String createTime;// 创建时间

    /**
     * Starts false and changes only through setOrderOpen; its getter is isOrderOpen, not a
     * get-prefixed name.
     */
    private boolean isOrderOpen = false;

    private String serviceUnit;

    private String serviceUnitName;

    private String sign;

    private String ramCode;// 预留码

    /**
     * Stored as given with no range check; 0 when never set.
     */
    private int pointValue;// 积分数值

    /**
     * Plain text, null when never set; no link to any other object is kept.
     */
    private String orderCode;// 订单编码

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

    public int getPointValue() {
        return pointValue;
    }

    public String getRamCode() {
        return ramCode;
    }

    public String getServiceUnit() {
        return serviceUnit;
    }

    public String getServiceUnitName() {
        return serviceUnitName;
    }

    public String getSign() {
        return sign;
    }

    public boolean isOrderOpen() {
        return isOrderOpen;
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

    public void setOrderOpen(boolean isOrderOpen) {
        this.isOrderOpen = isOrderOpen;
    }

    public void setPointValue(int pointValue) {
        this.pointValue = pointValue;
    }

    public void setRamCode(String ramCode) {
        this.ramCode = ramCode;
    }

    public void setServiceUnit(String serviceUnit) {
        this.serviceUnit = serviceUnit;
    }

    public void setServiceUnitName(String serviceUnitName) {
        this.serviceUnitName = serviceUnitName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
