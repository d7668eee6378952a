/*
 * Holds a label's display name, a click flag and a selectSb string.
 */
package com.huawei.jallevio.data.bean;

import java.io.Serializable;

/**
 * LabelContent：字段为调用方读写的服务端 JSON 字段
 */
public class LabelContent implements Serializable {
    private static final long serialVersionUID = 1L;

    private String displayName;

    /**
     * False by default. The class only stores it, so callers change it through setClick.
     */
    private boolean click;

    /**
     * A plain String, stored as given and null until set.
     */
    private String selectSb;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public String getSelectSb() {
        return selectSb;
    }

    public void setSelectSb(String selectSb) {
        this.selectSb = selectSb;
    }
}
