/*
 * Holds one sub-tab entry: page id, tab name, related page and its type. Plain accessors read and
 * write each field, and the int type stays 0 until set.
 */
package com.huawei.jallevio.data.bean.uikit;

public class CommonSubTabMemberData {

    private String pageId;

    private String relatedPage;

    private int relatedPageType;

    private String tabName;

    public String getPageId() {
        return this.pageId;
    }

    /**
     * Returns the relatedPage field under the RelatedPageInfo name.
     */
    public String getRelatedPageInfo() {
        return this.relatedPage;
    }

    public int getRelatedPageType() {
        return this.relatedPageType;
    }

    /**
     * Returns the tabName field.
     */
    public String getSubTabName() {
        return this.tabName;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setRelatedPageInfo(String relatedPage) {
        this.relatedPage = relatedPage;
    }

    public void setRelatedPageType(int relatedPageType) {
        this.relatedPageType = relatedPageType;
    }

    public void setSubTabName(String tabName) {
        this.tabName = tabName;
    }
}
