/*
 * Extends ResponseBean with one SearchResultEntity, exposed through obtainSearchResult and
 * setSearchResult; it stays null until the setter assigns it.
 */
package com.huawei.jallevio.data.bean;

import com.jallevio.client.common.entities.SearchResultEntity;

import com.jallevio.client.common.entities.ResponseBean;

/**
 * 获取商品类别List总数据
 */
public class CategoryEventEntity extends ResponseBean  {
    private static final long serialVersionUID = 2347883955641999132L;
    private SearchResultEntity searchResult;

    /**
     * @return searchResult
     */
    public SearchResultEntity obtainSearchResult() {
        return searchResult;
    }

    /**
     * sets searchResult
     * @param searchResult
     */
    public void setSearchResult(SearchResultEntity searchResult) {
        // No null check, so passing null clears the stored result.
        this.searchResult = searchResult;
    }
}
