/*
 * Groups the home-page theme: the action-bar logo settings plus one StyleItemSet for the grid area
 * and one for the carousel. Any part is null if it was never set.
 */
package com.jallevio.client.home.entities;

import com.jallevio.client.base.entities.ActionBarLogo;

/**
 * 主题设置
 *
 */
public class StyleSet {
    private ActionBarLogo actionBarSet;
    private StyleItemSet gridSet;
    /**
     * Only windowSet's getter and setter are final, so the other two accessors may be overridden.
     */
    private StyleItemSet windowSet;

    /**
     * 获取顶部logo管理Bean.
     * @return actionBarSet
     */
    public ActionBarLogo obtainActionBarSet() {
        return actionBarSet;
    }

    /**
     * 获取金刚区格式设置.
     * @return gridSet
     */
    public StyleItemSet obtainGridSet() {
        return gridSet;
    }

    /**
     * 获取轮播图设置.
     * @return windowSet
     */
    public final StyleItemSet obtainWindowSet() {
        return windowSet;
    }

    public void setActionBarSet(ActionBarLogo actionBarSet) {
        this.actionBarSet = actionBarSet;
    }

    public void setGridSet(StyleItemSet gridSet) {
        this.gridSet = gridSet;
    }

    public final void setWindowSet(StyleItemSet windowSet) {
        this.windowSet = windowSet;
    }
}
