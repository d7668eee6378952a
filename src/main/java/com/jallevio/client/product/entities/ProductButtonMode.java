/*
 * Describes the buy button shown for a product: its mode codes, label, start and end times,
 * current time, app URL and path, and a rush countdown in seconds. Most accessors only store and
 * return their field. getNowTime alone derives a value, falling back to the device clock when no
 * time has been supplied.
 */
package com.jallevio.client.product.entities;

import java.io.Serializable;

/**
 * 按钮信息
 */
public class ProductButtonMode implements Serializable {

    private static final long serialVersionUID = 2087181590513721427L;

    /**
     * Read through obtainButtonMode rather than a get method, and the int codes have no meaning
     * defined here.
     */
    private int buttonMode;

    private int buttonModeExtendNew;

    /**
     * Times are longs stored as given. getNowTime falls back to System.currentTimeMillis, so these
     * need the same epoch-millisecond unit to compare with it.
     */
    private long endTime;

    private String buttonName;

    private long startTime;

    /**
     * Zero means unset, and getNowTime then reads the clock, so a real time of 0 cannot be told
     * apart from no time.
     */
    private long nowTime;

    private int hasComb;

    private int isShowReminder;

    private String path;

    private String appUrl;
    /**入口路径扩展，用于统计用户浏览路径*/
    private String pathExtend;
    
    /**加速购的倒计时秒*/
    private int appRushCountDown;
    
    /**
     * 获取加速购的倒计时秒
     * @return 加速购的倒计时秒
     */
    public int getAppRushCountDown() {
        return appRushCountDown;
    }

    public String obtainAppUrl() {
        return appUrl;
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

    public int getIsShowReminder() {
        return isShowReminder;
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

    public int obtainButtonMode() {
        return buttonMode;
    }

    public void setAppRushCountDown(int appRushCountDown) {
        this.appRushCountDown = appRushCountDown;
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

    public void setIsShowReminder(int isShowReminder) {
        this.isShowReminder = isShowReminder;
    }

    /**
     * Passing 0 brings back the clock fallback in getNowTime.
     */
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
