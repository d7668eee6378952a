/*
 * Holds a card's layout: id, type, title and display flags, paging and sizing numbers, a more-link
 * with its URL type, and a Gson style tree. getLayoutType returns an empty string in place of
 * null. originalLayout is write-once: the first non-null value stays, whether it came from
 * setOriginalLayout or was copied from layoutType by getOriginalLayout.
 */
package com.huawei.jallevio.data.bean.uikit;

import android.text.TextUtils;

import com.google.gson.JsonObject;

public class LayoutInfo {
    /**
     * Reached through getTitle and setTitle. titleShow is likewise reached through isShowTitle and
     * setShowTitle.
     */
    private String cardTitle;
    private int iconSize;
    private long layoutId;
    private String layoutType;
    private int more;
    private String moreActionUrl;
    private int moreUrlType;
    private String originalLayout;
    private int pageSize;
    private int rowsPerScreen;
    private JsonObject style;
    private boolean titleShow;
    /**
     * The only flag that defaults to true. titleShow starts false.
     */
    private boolean userAvatarShow = true;

    public int getIconSize() {
        return this.iconSize;
    }

    public long getLayoutId() {
        return this.layoutId;
    }

    public String getLayoutType() {
        // TextUtils.isEmpty is true for both null and "", so callers always get a non-null string.
        if (TextUtils.isEmpty(this.layoutType)) {
            return "";
        }
        return this.layoutType;
    }

    public int getMore() {
        return this.more;
    }

    public String getMoreActionUrl() {
        return this.moreActionUrl;
    }

    public int getMoreUrlType() {
        return this.moreUrlType;
    }

    public String getOriginalLayout() {
        // Copies layoutType on the first read and keeps it. If layoutType is still null at that
        // point, this field stays null and a later read copies again. Example: after
        // setLayoutType("a"), this returns "a". After a later setLayoutType("b"), it still returns
        // "a".
        if (this.originalLayout == null) {
            this.originalLayout = this.layoutType;
        }
        return this.originalLayout;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public int getRowsPerScreen() {
        return this.rowsPerScreen;
    }

    public JsonObject getStyle() {
        return this.style;
    }

    public String getTitle() {
        return this.cardTitle;
    }

    public boolean isShowTitle() {
        return this.titleShow;
    }

    public boolean isUserAvatarShow() {
        return this.userAvatarShow;
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
    }

    public void setLayoutId(long layoutId) {
        this.layoutId = layoutId;
    }

    public void setLayoutType(String layoutType) {
        this.layoutType = layoutType;
    }

    public void setMore(int more) {
        this.more = more;
    }

    public void setMoreActionUrl(String moreActionUrl) {
        this.moreActionUrl = moreActionUrl;
    }

    public void setMoreUrlType(int moreUrlType) {
        this.moreUrlType = moreUrlType;
    }

    public void setOriginalLayout(String originalLayout) {
        // Ignored once a value is held, including a value copied by getOriginalLayout. Call this
        // before any read if its value should win.
        if (this.originalLayout == null) {
            this.originalLayout = originalLayout;
        }
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setRowsPerScreen(int rowsPerScreen) {
        this.rowsPerScreen = rowsPerScreen;
    }

    public void setShowTitle(boolean titleShow) {
        this.titleShow = titleShow;
    }

    public void setStyle(JsonObject style) {
        this.style = style;
    }

    public void setTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public void setUserAvatarShow(boolean userAvatarShow) {
        this.userAvatarShow = userAvatarShow;
    }
}
