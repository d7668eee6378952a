/*
 * Holds the search-history entry list, the innermost layer under SearchHistoryQueryResp and
 * SearchHistoryResp.
 */
package com.jallevio.client.storage.entities;

import java.util.List;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class SearchHistory {

    /**
     * Null when the key is absent.
     */
    private List<SearchHistoryModel> searchHistoryList;

    public List<SearchHistoryModel> getSearchHistoryList() {
        return searchHistoryList;
    }

    public void setSearchHistoryList(List<SearchHistoryModel> searchHistoryList) {
        this.searchHistoryList = searchHistoryList;
    }

}
