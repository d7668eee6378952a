/*
 * Serializable holder for one page's lifecycle details: a unique id, a page name and a WritableMap
 * of extra data, each read and written through plain accessors.
 */
package com.jallevio.client.vevent.lifecycle.model;

import com.facebook.react.bridge.WritableMap;

import java.io.Serializable;

/**
 * RN端页面生命周期数据类
 */

public class PageLifecycleData implements Serializable{
    /**
     * 序列id
     */
    private static final long serialVersionUID = -1497918241757688162L;

    /**
     * RN端页面唯一id
     */
    private String uniqueId;

    /**
     * RN端页面名字
     */
    private String pageName;

    /**
     * RN端页面携带额外数据
     */
    private WritableMap extraData;

    public WritableMap getExtraData() {
        return extraData;
    }

    public String getPageName() {
        return pageName;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * Stores the map reference itself, so later edits to that map show through getExtraData.
     */
    public void setExtraData(WritableMap extraData) {
        this.extraData = extraData;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
