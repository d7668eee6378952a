/*
 * Wraps one SearchResultEntity as the payload of a category response; the field is null until set.
 */
package com.jallevio.client.storage.entities;

import com.jallevio.client.common.entities.ResponseBean;

/**
 *  全品类分类实体类
 *
 */
public class CategoryEventEntity extends ResponseBean {
    private static final long serialVersionUID = 2347883955641999132L;
    private SearchResultEntity searchResult;

    public SearchResultEntity getSearchResult() {
        return searchResult;
    }

    public void setSearchResult(SearchResultEntity searchResult) {
        this.searchResult = searchResult;
    }

}
