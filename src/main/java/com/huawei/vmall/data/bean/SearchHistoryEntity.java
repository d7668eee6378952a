/*
 * Response bean holding a list of SearchWordData search history entries. The accessors getWordList
 * and setWordList read and write the field named searchHistoryList.
 */
package com.huawei.vmall.data.bean;

import com.huawei.jallevio.data.bean.SearchWordData;
import com.jallevio.client.common.entities.ResponseBean;

import java.util.List;

/**
 * SearchHistoryEntity
 * 搜索记录词表
 */

public class SearchHistoryEntity extends ResponseBean {

    private static final long serialVersionUID = 2447114084075853163L;

    /**
     * 搜索记录词表
     */
    private List<SearchWordData> searchHistoryList;

    /**
     * 返回搜索记录词表
     * @return List<SearchWordData>
     */
    public List<SearchWordData> getWordList() {
        // Returns the stored list reference itself, or null when it was never set.
        return searchHistoryList;
    }

    /**
     * 设置搜索记录词表
     * @param searchHistoryList List<SearchWordData>
     */
    public void setWordList(List<SearchWordData> searchHistoryList) {
        // Stores the given list reference as is; null is accepted.
        this.searchHistoryList = searchHistoryList;
    }
}
