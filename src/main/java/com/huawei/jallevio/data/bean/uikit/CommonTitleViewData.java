/*
 * Describes a title bar: a layout style, title and text strings, six right-side image values, and
 * flags for showing the cart, home, message, mine and search entries. Several accessors are named
 * differently from their fields, so callers must use the accessor names. getKeyLayoutType and
 * setKeyLayoutType read and write headStyle. getKeyTextTitle and setKeyTextTitle read and write
 * title. The flag accessors have the same names as those in HeaderStyle.
 */
package com.huawei.jallevio.data.bean.uikit;

public class CommonTitleViewData extends BaseUIData {
    /**
     * Every show flag reads false until its setter runs.
     */
    private boolean cartShow;
    /**
     * The only flag read with a get prefix (getFirstPage) rather than an is prefix. It is false
     * until set.
     */
    private boolean firstPage;
    /**
     * Reached through getKeyLayoutType and setKeyLayoutType, not under its own name.
     */
    private String headStyle;
    private boolean homeShow;
    /**
     * The six right-side image strings are independent of each other, and each is null until its
     * own setter is called. Their accessors run from First to Sixth, and the fourth pair uses the
     * Forth spelling, so search for that spelling when changing it.
     */
    private String key_imageView_right_fifth;
    private String key_imageView_right_first;
    private String key_imageView_right_forth;
    private String key_imageView_right_second;
    private String key_imageView_right_sixth;
    private String key_imageView_right_third;
    private boolean messageShow;
    private boolean mineShow;
    private boolean searchShow;
    /**
     * A separate string from title, with its own plain getText and setText.
     */
    private String text;
    /**
     * Read and written only through getKeyTextTitle and setKeyTextTitle.
     */
    private String title;

    public boolean getFirstPage() {
        return this.firstPage;
    }

    public String getKeyImageViewRightFifth() {
        return this.key_imageView_right_fifth;
    }

    public String getKeyImageViewRightFirst() {
        return this.key_imageView_right_first;
    }

    public String getKeyImageViewRightForth() {
        return this.key_imageView_right_forth;
    }

    public String getKeyImageViewRightSecond() {
        return this.key_imageView_right_second;
    }

    public String getKeyImageViewRightSixth() {
        return this.key_imageView_right_sixth;
    }

    public String getKeyImageViewRightThird() {
        return this.key_imageView_right_third;
    }

    public String getKeyLayoutType() {
        return this.headStyle;
    }

    public String getKeyTextTitle() {
        return this.title;
    }

    public String getText() {
        return this.text;
    }

    public boolean isCartShow() {
        return this.cartShow;
    }

    public boolean isHomeShow() {
        return this.homeShow;
    }

    public boolean isMessageShow() {
        return this.messageShow;
    }

    public boolean isMineShow() {
        return this.mineShow;
    }

    public boolean isSearchShow() {
        return this.searchShow;
    }

    public void setCartShow(boolean cartShow) {
        this.cartShow = cartShow;
    }

    public void setFirstPage(boolean firstPage) {
        this.firstPage = firstPage;
    }

    public void setHomeShow(boolean homeShow) {
        this.homeShow = homeShow;
    }

    public void setKeyImageViewRightFifth(String key_imageView_right_fifth) {
        this.key_imageView_right_fifth = key_imageView_right_fifth;
    }

    public void setKeyImageViewRightFirst(String key_imageView_right_first) {
        this.key_imageView_right_first = key_imageView_right_first;
    }

    public void setKeyImageViewRightForth(String key_imageView_right_forth) {
        this.key_imageView_right_forth = key_imageView_right_forth;
    }

    public void setKeyImageViewRightSecond(String key_imageView_right_second) {
        this.key_imageView_right_second = key_imageView_right_second;
    }

    public void setKeyImageViewRightSixth(String key_imageView_right_sixth) {
        this.key_imageView_right_sixth = key_imageView_right_sixth;
    }

    public void setKeyImageViewRightThird(String key_imageView_right_third) {
        this.key_imageView_right_third = key_imageView_right_third;
    }

    public void setKeyLayoutType(String headStyle) {
        this.headStyle = headStyle;
    }

    public void setKeyTextTitle(String title) {
        this.title = title;
    }

    public void setMessageShow(boolean messageShow) {
        this.messageShow = messageShow;
    }

    public void setMineShow(boolean mineShow) {
        this.mineShow = mineShow;
    }

    public void setSearchShow(boolean searchShow) {
        this.searchShow = searchShow;
    }

    public void setText(String text) {
        this.text = text;
    }
}
