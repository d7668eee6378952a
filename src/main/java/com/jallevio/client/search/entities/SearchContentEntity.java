/*
 * Content search response that ContenSearchRunnable parses, holding a detail list and a
 * recommendation list next to a success flag. ContenSearchRunnable posts it to EventBus whatever
 * the flag says.
 */
package com.jallevio.client.search.entities;

import java.util.List;

public class SearchContentEntity {
    /**
     * 解析成功标识
     */
    private boolean success;
    /**
     * 详情类搜索结果
     */
    private List<ContentDetailInfo> contentDetailList;
    /**
     * 种草类搜索结果
     */
    private List<ContentGoodInfo> contentGoodList;

    public List<ContentDetailInfo> getContentDetailList() {
        return contentDetailList;
    }

    public List<ContentGoodInfo> getContentGoodList() {
        return contentGoodList;
    }

    /**
     * Subscribers should test this before reading the lists, which stay null when the response
     * leaves them out.
     */
    public boolean isSuccess() {
        return success;
    }

    public void setContentDetailList(List<ContentDetailInfo> contentDetailList) {
        this.contentDetailList = contentDetailList;
    }

    public void setContentGoodList(List<ContentGoodInfo> contentGoodList) {
        this.contentGoodList = contentGoodList;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
