/*
 * Holds header settings: style, title and text strings, flags for showing the cart, home page,
 * message, own area and search entries, and a userContentCenter flag. The flag accessors have the
 * same names as those in CommonTitleViewData, even where the fields differ. isHomeShow reads
 * homePageShow and isMineShow reads myOwnShow.
 */
package com.huawei.jallevio.data.bean.uikit;

public class HeaderStyle {
    /**
     * Every flag starts false until its setter runs.
     */
    private boolean cartShow;
    private String headStyle;
    /**
     * headText and headTitle are separate strings, each with its own accessor.
     */
    private String headText;
    private String headTitle;
    private boolean homePageShow;
    private boolean messageShow;
    private boolean myOwnShow;
    private boolean searchShow;
    private boolean userContentCenter;

    public String getHeadStyle() {
        return this.headStyle;
    }

    public String getHeadText() {
        return this.headText;
    }

    public String getHeadTitle() {
        return this.headTitle;
    }

    public boolean isCartShow() {
        return this.cartShow;
    }

    public boolean isHomeShow() {
        return this.homePageShow;
    }

    public boolean isMessageShow() {
        return this.messageShow;
    }

    public boolean isMineShow() {
        return this.myOwnShow;
    }

    public boolean isSearchShow() {
        return this.searchShow;
    }

    public boolean isUserContentCenter() {
        return this.userContentCenter;
    }

    public void setCartShow(boolean cartShow) {
        this.cartShow = cartShow;
    }

    public void setHeadStyle(String headStyle) {
        this.headStyle = headStyle;
    }

    public void setHeadText(String headText) {
        this.headText = headText;
    }

    public void setHeadTitle(String headTitle) {
        this.headTitle = headTitle;
    }

    public void setHomeShow(boolean homePageShow) {
        this.homePageShow = homePageShow;
    }

    public void setMessageShow(boolean messageShow) {
        this.messageShow = messageShow;
    }

    public void setMineShow(boolean myOwnShow) {
        this.myOwnShow = myOwnShow;
    }

    public void setSearchShow(boolean searchShow) {
        this.searchShow = searchShow;
    }

    public void setUserContentCenter(boolean userContentCenter) {
        this.userContentCenter = userContentCenter;
    }
}
