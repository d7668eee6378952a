/*
 * Holds the state of a product's action button: mode codes, label, navigation paths, an app URL, a
 * gift-combination flag, a reminder flag and a time window with a countdown. getNowTime returns a
 * supplied server time when one exists and otherwise falls back to the device clock, so time
 * checks can run without one. Every other accessor returns or stores its field unchanged.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

public class ProductButtonMode implements Serializable {

    /**
     * Keep this value fixed so that previously serialized instances still deserialize.
     */
    private static final long serialVersionUID = 2087181590513721427L;

    private int buttonMode;

    private String buttonName;

    private int buttonModeExtendNew;

    private String path;

    private String pathExtend;

    /**
     *是否适配赠送逻辑
     */
    private int hasComb;


    /**
     *某款上市商品的预约提醒开关：1：打开，0：关闭
     */
    private int showReminderFlag;

    private String appUrl;

    /**
     * Zero means no time was supplied; calling setNowTime(0) restores the fallback to the device
     * clock.
     */
    private long nowTime;

    /**
     * The getNowTime fallback is in epoch milliseconds, so startTime and endTime compare with it
     * only if they are set in the same unit.
     */
    private long endTime;

    private long startTime;

    /**
     * Exposed through getAppRushCountDown and setAppRushCountDown, not under its field name.
     */
    private int timerCountDown;

    public int getAppRushCountDown() {
        return timerCountDown;
    }

    public int getButtonModeExtendNew() {
        return buttonModeExtendNew;
    }

    public String getButtonName() {
        return buttonName;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getHasComb() {
        return hasComb;
    }

    /**
     * Returns showReminderFlag; any int is accepted by the setter, not only 1 and 0.
     */
    public int getIsShowReminder() {
        return showReminderFlag;
    }

    public long getNowTime() {
        // Returns the time passed to setNowTime; the device clock in epoch milliseconds is
        // used only when no time has been supplied.
        return nowTime != 0 ? nowTime : System.currentTimeMillis();
    }

    public String getPath() {
        return path;
    }

    public String getPathExtend() {
        return pathExtend;
    }

    public long getStartTime() {
        return startTime;
    }

    public String obtainAppUrl() {
        return appUrl;
    }

    /**
     * Reads buttonMode; its setter is the conventionally named setButtonMode.
     */
    public int obtainButtonMode() {
        return buttonMode;
    }

    public void setAppRushCountDown(int timerCountDown) {
        this.timerCountDown = timerCountDown;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setButtonMode(int buttonMode) {
        this.buttonMode = buttonMode;
    }

    public void setButtonModeExtendNew(int buttonModeExtendNew) {
        this.buttonModeExtendNew = buttonModeExtendNew;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setHasComb(int hasComb) {
        this.hasComb = hasComb;
    }

    public void setIsShowReminder(int showReminderFlag) {
        this.showReminderFlag = showReminderFlag;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPathExtend(String pathExtend) {
        this.pathExtend = pathExtend;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
