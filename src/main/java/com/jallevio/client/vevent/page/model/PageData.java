/*
 * Serializable holder for one page lifecycle record: a type string, the page's unique id and a
 * WritableMap of extra data, all set and read through plain accessors.
 */
package com.jallevio.client.vevent.page.model;

import com.facebook.react.bridge.WritableMap;

import java.io.Serializable;

/**
 * RN端页面生命周期基础数据类
 */

public class PageData implements Serializable {
    /**
     * 序列id
     */
    private static final long serialVersionUID = 8605347660769552353L;

    /**
     * 页面生命周期type
     */
    private String pageType;

    /**
     * RN端页面唯一id
     */
    private String uniqueId;

    /**
     * RN端页面携带额外数据
     */
    private WritableMap extraData;

    public WritableMap getExtraData() {
        return extraData;
    }

    public String getPageType() {
        return pageType;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    /**
     * Keeps the given map reference without copying, so changes made to that map afterwards are
     * visible through getExtraData.
     */
    public void setExtraData(WritableMap extraData) {
        this.extraData = extraData;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
