/*
 * Holds four independent boolean display switches for a sub tab page, each read and set through
 * its own accessor. All four are false until set, and nothing here keeps hideSubTitle and
 * subTitleShow consistent with each other.
 */
package com.huawei.jallevio.data.bean.uikit;

public class SubTabLayoutInfo {
    private boolean hideSubTitle;
    private boolean imgDarkMode;
    private boolean subTitleShow;
    private boolean topFixed;

    public boolean isHideSubTitle() {
        return hideSubTitle;
    }

    public boolean isImgDarkMode() {
        return imgDarkMode;
    }

    public boolean isSubTitleShow() {
        return subTitleShow;
    }

    public boolean isTopFixed() {
        return topFixed;
    }

    public void setHideSubTitle(boolean hideSubTitle) {
        this.hideSubTitle = hideSubTitle;
    }

    public void setImgDarkMode(boolean imgDarkMode) {
        this.imgDarkMode = imgDarkMode;
    }

    public void setSubTitleShow(boolean subTitleShow) {
        this.subTitleShow = subTitleShow;
    }

    public void setTopFixed(boolean topFixed) {
        this.topFixed = topFixed;
    }
}
