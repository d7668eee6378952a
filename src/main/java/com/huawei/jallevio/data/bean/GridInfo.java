/*
 * Describes one grid entry: its name, picture URL, a fallback picture held as an int, target URL,
 * category and client version. The three-argument constructor sets the category to 0 and copies
 * URLConstants.clientVersion at construction, so a later change to that value does not reach
 * existing objects. The no-argument constructor leaves every field at its default.
 * defaultGridPicUrl has no setter, so after construction it changes only through direct field
 * access.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.framework.constant.URLConstants;

/**
 * 定义网格类型及样式
 *
 *
 */
public class GridInfo {

    // 网格类别
    public int gridCategory;

    // 网格名称
    public String gridName;

    // 网格样式地址
    public String gridPicUrl;

    // 网格默认样式
    public int defaultGridPicUrl;

    // 网格跳转地址
    public String gridURL;

    // 客户端版本号
    public String clientVersion;

    public GridInfo() {
    }

    public GridInfo(String gridName, int defaultGridPicUrl, String gridURL) {
        this.gridName = gridName;
        this.defaultGridPicUrl = defaultGridPicUrl;
        this.gridURL = gridURL;
        this.gridCategory = 0;
        this.clientVersion = URLConstants.clientVersion;
    }

    public int getGridCategory() {
        return gridCategory;
    }

    public void setGridCategory(int gridCategory) {
        this.gridCategory = gridCategory;
    }

    public String getGridName() {
        return gridName;
    }

    public void setGridName(String gridName) {
        this.gridName = gridName;
    }

    public String getGridPicUrl() {
        return gridPicUrl;
    }

    public void setGridPicUrl(String gridPicUrl) {
        this.gridPicUrl = gridPicUrl;
    }

    public int getDefaultGridPicUrl() {
        return defaultGridPicUrl;
    }

    public String getGridURL() {
        return gridURL;
    }

    public void setGridURL(String gridURL) {
        this.gridURL = gridURL;
    }

    public String getClientVersion() {
        return clientVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    @Override
    public String toString() {
        // defaultGridPicUrl is not included in this text.
        return "GridInfo{" + "gridName='" + gridName + '\'' + ", gridPicUrl='" + gridPicUrl + '\'' + ", gridURL='"
            + gridURL + '\'' + ", clientVersion='" + clientVersion + '\'' + ", gridCategory=" + gridCategory + '}';
    }
}
