/*
 * Inner data object of the history response, posted to EventBus subscribers.
 */
package com.jallevio.client.search.entities;

public class SearchHistoryParser {
    public SearchHistory searchHistory;

    public void setData(SearchHistory searchHistory) {
        this.searchHistory = searchHistory;
    }
}
