/*
 * Serializable holder for one view: its name and a WritableMap of extra data, both null until set.
 */
package com.jallevio.client.vevent.page.model;

import com.facebook.react.bridge.WritableMap;

import java.io.Serializable;

/**
 * RN端View数据类
 */

public class ViewData implements Serializable{
    /**
     * 序列id
     */
    private static final long serialVersionUID = 1603724398824880634L;

    /**
     * RN端View名字
     */
    private String viewName;

    /**
     * RN端页面携带额外数据
     */
    private WritableMap extraData;

    public WritableMap getExtraData() {
        return extraData;
    }

    public String getViewName() {
        return viewName;
    }

    /**
     * Stores the caller's map itself rather than a copy, so later edits to it show through
     * getExtraData.
     */
    public void setExtraData(WritableMap extraData) {
        this.extraData = extraData;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }
}
