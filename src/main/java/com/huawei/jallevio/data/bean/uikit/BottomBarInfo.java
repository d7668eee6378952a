/*
 * Pairs a list of TabInfo entries with a background colour string; both stay null until their
 * setters run, and the getter returns the list itself.
 */
package com.huawei.jallevio.data.bean.uikit;

import java.util.ArrayList;

public class BottomBarInfo {

    private ArrayList<TabInfo> tabInfos;

    private String bgColor;

    public String getBgColor() {
        return bgColor;
    }

    public ArrayList<TabInfo> getTabInfos() {
        return tabInfos;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setTabInfos(ArrayList<TabInfo> tabInfos) {
        this.tabInfos = tabInfos;
    }

}
