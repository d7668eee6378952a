/*
 * Serializable section of good-stuff content with a title, two lists of ContentKeyInfo items, an
 * int show-more marker and paging information. ContentBaseEntity holds a list of these sections
 * and ContentMoreEntity holds a single one.
 */
package com.jallevio.client.discover.entities;

import com.huawei.jallevio.data.bean.Page;

import com.huawei.jallevio.data.bean.ContentKeyInfo;

import java.io.Serializable;
import java.util.List;

public class GoodStuffInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Both lists hold ContentKeyInfo items but are separate fields, and each is null unless set.
     */
    private List<ContentKeyInfo> contentInfoList;

    private List<ContentKeyInfo> goodStuffList;

    private String title;

    /**
     * Stored as an int, unlike the boolean isShowMore in ContentShow; the values it takes are not
     * defined here.
     */
    private int isShowMore;

    private Page page;

    public List<ContentKeyInfo> getContentInfoList() {
        return contentInfoList;
    }

    public List<ContentKeyInfo> getGoodStuffList() {
        return goodStuffList;
    }

    public int getIsShowMore() {
        return isShowMore;
    }

    public Page getPage() {
        return page;
    }

    public String getTitle() {
        return title;
    }

    public void setContentInfoList(List<ContentKeyInfo> contentInfoList) {
        this.contentInfoList = contentInfoList;
    }

    public void setGoodStuffList(List<ContentKeyInfo> goodStuffList) {
        this.goodStuffList = goodStuffList;
    }

    public void setIsShowMore(int isShowMore) {
        this.isShowMore = isShowMore;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
