/*
 * Serializable holder for a window's width and height, kept as doubles, plus a WritableMap of
 * extra data.
 */
package com.jallevio.client.vevent.screen.model;

import com.facebook.react.bridge.WritableMap;

import java.io.Serializable;

/**
 * RN端窗口类
 */

public class WindowData implements Serializable{
    /**
     * 序列id
     */
    private static final long serialVersionUID = 2678947674844328687L;

    /**
     * RN端窗口width
     */
    private double windowWidth;

    /**
     * RN端窗口height
     */
    private double windowHeight;

    /**
     * RN端页面携带额外数据
     */
    private WritableMap extraData;

    public WritableMap getExtraData() {
        return extraData;
    }

    public double getWindowHeight() {
        return windowHeight;
    }

    public double getWindowWidth() {
        return windowWidth;
    }

    public void setExtraData(WritableMap extraData) {
        this.extraData = extraData;
    }

    /**
     * Width and height default to 0.0 until set. The setters accept any double without checks.
     */
    public void setWindowHeight(double windowHeight) {
        this.windowHeight = windowHeight;
    }

    public void setWindowWidth(double windowWidth) {
        this.windowWidth = windowWidth;
    }
}
