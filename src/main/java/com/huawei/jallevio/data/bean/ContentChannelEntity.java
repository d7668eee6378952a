/*
 * A page of ContentDetail items returned as a ResponseBean, with fromWhere, count and pageNum ints
 * kept beside the list.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * ContentChannelEntity：字段为调用方读写的服务端 JSON 字段
 */
public class ContentChannelEntity extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<ContentDetail> contentDetailList;

    /**
     * fromWhere accepts any int with no range check.
     */
    private int fromWhere;

    /**
     * count is a separate int and is not taken from the size of contentDetailList, so setting one
     * leaves the other unchanged.
     */
    private int count;

    private int pageNum;

    public List<ContentDetail> getContentDetailList() {
        return contentDetailList;
    }

    public void setContentDetailList(List<ContentDetail> contentDetailList) {
        this.contentDetailList = contentDetailList;
    }

    public int getFromWhere() {
        return fromWhere;
    }

    public void setFromWhere(int fromWhere) {
        this.fromWhere = fromWhere;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
