/*
 * Holds one product's button settings read from a JSON response: two integer modes, two path
 * strings, an app link, two flags stored as ints, a countdown value and three long times. Every
 * field is a plain property reached through its getter and setter, with no logic between them.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.common.entities.ResponseBean;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * With ignoreUnknown set, Jackson skips response keys that have no matching setter instead of
 * failing, so extra server fields do not break reading this object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductButtonMode extends ResponseBean {
    /**
     * Java serialization compares this value when reading an object back, so changing it makes
     * copies written earlier unreadable.
     */
    private static final long serialVersionUID = 2087181590513721427L;
    private int appRushCountDown;
    private String appUrl;
    private int buttonMode;
    private int buttonModeExtend;
    /**
     * endTime, nowTime and startTime are longs, so values above 2,147,483,647 fit without
     * overflow; a key missing from the response leaves the field at 0.
     */
    private long endTime;
    /**
     * hasComb and isShowReminder are ints rather than booleans, so callers compare numbers; a
     * missing key reads as 0, the same as an explicit 0.
     */
    private int hasComb;
    private int isShowReminder;
    private long nowTime;
    private String path;
    private String pathExtend;
    private long startTime;

    public int getAppRushCountDown() {
        return this.appRushCountDown;
    }

    public String getAppUrl() {
        return this.appUrl;
    }

    public int getButtonMode() {
        return this.buttonMode;
    }

    public int getButtonModeExtend() {
        return this.buttonModeExtend;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public int getHasComb() {
        return this.hasComb;
    }

    public int getIsShowReminder() {
        return this.isShowReminder;
    }

    public long getNowTime() {
        return this.nowTime;
    }

    public String getPath() {
        return this.path;
    }

    public String getPathExtend() {
        return this.pathExtend;
    }

    public long getStartTime() {
        return this.startTime;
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

    public void setButtonModeExtend(int buttonModeExtend) {
        this.buttonModeExtend = buttonModeExtend;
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
