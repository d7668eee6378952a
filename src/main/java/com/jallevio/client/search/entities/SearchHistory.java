/*
 * Parsed list of past search entries, filled by Gson through the public field name.
 */
package com.jallevio.client.search.entities;

import java.util.List;

public class SearchHistory {
    public List<SearchHistoryItem> searchHistoryList;

    public void setSearchHistoryList(List<SearchHistoryItem> searchHistoryList) {
        this.searchHistoryList = searchHistoryList;
    }
}
