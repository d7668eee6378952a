/*
 * Middle layer that maps the searchHistory key to a SearchHistory; each getter along the chain can
 * return null, so reading the list needs a check at every level.
 */
package com.jallevio.client.storage.entities;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class SearchHistoryResp {

    private SearchHistory searchHistory;

    public SearchHistory getSearchHistory() {
        return searchHistory;
    }

    public void setSearchHistory(SearchHistory searchHistory) {
        this.searchHistory = searchHistory;
    }
}
