/*
 * Describes one tab with its URL, icon, name, a default marker and a numeric type.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * IndexTabInfo：字段为调用方读写的服务端 JSON 字段
 */
public class IndexTabInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String tabUrl;

    private String tabIcon;

    private String tabName;

    /**
     * A String rather than a boolean, so callers compare its text to decide whether the tab is the
     * default. The getter is getIsDefault, keeping the field name after the get prefix.
     */
    private String isDefault;

    /**
     * Reads 0 until set.
     */
    private int tabType;

    public String getTabUrl() {
        return tabUrl;
    }

    public void setTabUrl(String tabUrl) {
        this.tabUrl = tabUrl;
    }

    public String getTabIcon() {
        return tabIcon;
    }

    public void setTabIcon(String tabIcon) {
        this.tabIcon = tabIcon;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }
}
