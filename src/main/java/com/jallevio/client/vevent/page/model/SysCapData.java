/*
 * Serializable holder for one system capability record: a type string, the page's unique id and a
 * WritableMap of extra data, read and written through plain accessors.
 */
package com.jallevio.client.vevent.page.model;

import com.facebook.react.bridge.WritableMap;

import java.io.Serializable;

/**
 * RN端系统能力数据类
 */

public class SysCapData implements Serializable {
    /**
     * 序列id
     */
    private static final long serialVersionUID = 7077989823506097451L;

    /**
     * RN端系统能力type
     */
    private String sysType;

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

    public String getSysType() {
        return sysType;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setExtraData(WritableMap extraData) {
        this.extraData = extraData;
    }

    /**
     * The parameter is named pageType, but the value goes into sysType, which getSysType returns.
     */
    public void setSysType(String pageType) {
        this.sysType = pageType;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }
}
