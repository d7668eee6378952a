/*
 * Holds load-more settings for a category list (a page number, a route and a method flag) on top
 * of what BaseUIData provides.
 */
package com.huawei.jallevio.data.bean.uikit;

public class CategoryFooterData extends BaseUIData {
    private String loadMoreMethodFlag;
    /**
     * Stays 0 until set, and nothing here advances it.
     */
    private int loadMorePageNo;
    private String loadMoreRoute;

    public String getLoadMoreMethodFlag() {
        return this.loadMoreMethodFlag;
    }

    public int getLoadMorePageNo() {
        return this.loadMorePageNo;
    }

    public String getLoadMoreRoute() {
        return this.loadMoreRoute;
    }

    public void setLoadMoreMethodFlag(String loadMoreMethodFlag) {
        this.loadMoreMethodFlag = loadMoreMethodFlag;
    }

    public void setLoadMorePageNo(int loadMorePageNo) {
        this.loadMorePageNo = loadMorePageNo;
    }

    public void setLoadMoreRoute(String loadMoreRoute) {
        this.loadMoreRoute = loadMoreRoute;
    }
}
