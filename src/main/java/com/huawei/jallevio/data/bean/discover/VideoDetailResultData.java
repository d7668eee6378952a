/*
 * Bundles a list of ContentViewData items with a position, a page id, a page number and the
 * content id to show. It only stores values.
 */
package com.huawei.jallevio.data.bean.discover;

import com.huawei.jallevio.data.bean.uikit.ContentViewData;

import java.util.List;

public class VideoDetailResultData {
    /**
     * Stored and returned as the same list reference.
     */
    private List<ContentViewData> videoUIData;

    /**
     * Not range-checked against videoUIData and 0 by default; nothing checks that showContentId
     * matches an item in the list.
     */
    private int position;

    private int pageId;

    private int pageNum;

    private String showContentId;

    public int getPageId() {
        return pageId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPosition() {
        return position;
    }

    public String getShowContentId() {
        return showContentId;
    }

    public List<ContentViewData> getVideoUIData() {
        return videoUIData;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setShowContentId(String showContentId) {
        this.showContentId = showContentId;
    }

    public void setVideoUIData(List<ContentViewData> videoUIData) {
        this.videoUIData = videoUIData;
    }
}
