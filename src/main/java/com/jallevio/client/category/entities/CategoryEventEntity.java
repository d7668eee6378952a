/*
 * Response event that wraps one SearchResultEntity for category data requests.
 */
package com.jallevio.client.category.entities;

import com.jallevio.client.common.entities.ResponseBean;
import com.jallevio.client.common.entities.SearchResultEntity;

/**
 * <分类获取数据事件>
 */
public class CategoryEventEntity extends ResponseBean {
    /**
     * This fixed id keeps the serialized form stable; changing it breaks deserialization of
     * existing instances.
     */
    private static final long serialVersionUID = 2347883955641999132L;

    // 请求返回数据
    private SearchResultEntity searchResult;

    public SearchResultEntity obtainSearchResult() {
        return searchResult;
    }

    public void setSearchResult(SearchResultEntity searchResult) {
        this.searchResult = searchResult;
    }

}
