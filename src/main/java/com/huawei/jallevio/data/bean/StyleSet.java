/*
 * Groups the style settings for several UI blocks. Each block is a StyleItemSet except the action
 * bar, which uses ActionBarLogo. Any block stays null until it is set, so callers check each one
 * before reading its values. Only the window-set accessors are final, and the getter prefixes vary
 * between get and obtain.
 */
package com.huawei.jallevio.data.bean;

public class StyleSet {
    private StyleItemSet windowSet;
    private StyleItemSet gridSet;
    private ActionBarLogo actionBarSet;
    private StyleItemSet gridNewSet;
    private StyleItemSet headNewsSet;
    private StyleItemSet tabSet;
    private StyleItemSet scrollAdsSet;

    public StyleItemSet getGridNewSet() {
        return gridNewSet;
    }

    public StyleItemSet getHeadNewsSet() {
        return headNewsSet;
    }

    public StyleItemSet getScrollAdsSet() {
        return scrollAdsSet;
    }

    public StyleItemSet getTabSet() {
        return tabSet;
    }

    public ActionBarLogo obtainActionBarSet() {
        return actionBarSet;
    }

    public StyleItemSet obtainGridSet() {
        return gridSet;
    }

    public final StyleItemSet obtainWindowSet() {
        return windowSet;
    }

    public void setActionBarSet(ActionBarLogo actionBarSet) {
        this.actionBarSet = actionBarSet;
    }

    public void setGridNewSet(StyleItemSet gridNewSet) {
        this.gridNewSet = gridNewSet;
    }

    public void setGridSet(StyleItemSet gridSet) {
        this.gridSet = gridSet;
    }

    public void setHeadNewsSet(StyleItemSet headNewsSet) {
        this.headNewsSet = headNewsSet;
    }

    public void setScrollAdsSet(StyleItemSet scrollAdsSet) {
        this.scrollAdsSet = scrollAdsSet;
    }

    public void setTabSet(StyleItemSet tabSet) {
        this.tabSet = tabSet;
    }

    public final void setWindowSet(StyleItemSet windowSet) {
        this.windowSet = windowSet;
    }

    /**
     * Joins every field with its own toString, and a null block prints as "null". StyleItemSet
     * defines no toString of its own, so its entries show the default class-name-and-hash form
     * rather than their values.
     */
    @Override
    public String toString() {
        return "StyleSet{" +
                "windowSet=" + windowSet +
                ", gridSet=" + gridSet +
                ", actionBarSet=" + actionBarSet +
                ", gridNewSet=" + gridNewSet +
                ", headNewsSet=" + headNewsSet +
                ", tabSet=" + tabSet +
                ", scrollAdsSet=" + scrollAdsSet +
                '}';
    }
}
