/*
 * Describes one grid cell by its name, picture URL, link URL, client version and an integer
 * category, all read and written through plain accessors.
 */
package com.jallevio.client.home.entities;

public class GridInfo {
    String gridName;
    String gridPicUrl;
    String gridURL;
    String clientVersion;
    int gridCategory;//栏目分类
    public String getClientVersion() {
        return clientVersion;
    }

    public int getGridCategory() {
        return gridCategory;
    }

    public String getGridName() {
        return gridName;
    }

    public String getGridPicUrl() {
        return gridPicUrl;
    }

    public String getGridURL() {
        return gridURL;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setGridCategory(int gridCategory) {
        this.gridCategory = gridCategory;
    }

    public void setGridName(String gridName) {
        this.gridName = gridName;
    }

    public void setGridPicUrl(String gridPicUrl) {
        this.gridPicUrl = gridPicUrl;
    }

    public void setGridURL(String gridURL) {
        this.gridURL = gridURL;
    }

    @Override
    public String toString() {
        // Builds a debug string with each text field in single quotes and the category as a bare
        // number, e.g. GridInfo{gridName='A', gridPicUrl='null', gridURL='u', clientVersion='v',
        // gridCategory=3}; a null field prints as 'null'.
        return "GridInfo{" +
                "gridName='" + gridName + '\'' +
                ", gridPicUrl='" + gridPicUrl + '\'' +
                ", gridURL='" + gridURL + '\'' +
                ", clientVersion='" + clientVersion + '\'' +
                ", gridCategory=" + gridCategory +
                '}';
    }
}
