/*
 * Carries one page of discover-search results on top of ResponseBean: the page number and the
 * SearchDiscoverContent list. pageNum reads 0 if never set, and the list stays null, not empty,
 * when absent.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.ResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * SearchDiscoverContentResponse：字段为调用方读写的服务端 JSON 字段
 */
public class SearchDiscoverContentResponse extends ResponseBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int pageNum;

    private List<SearchDiscoverContent> discoveryContentList;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public List<SearchDiscoverContent> getDiscoveryContentList() {
        return discoveryContentList;
    }

    public void setDiscoveryContentList(List<SearchDiscoverContent> discoveryContentList) {
        this.discoveryContentList = discoveryContentList;
    }
}
