/*
 * One past search, holding its keyword as Gson parses it.
 */
package com.jallevio.client.search.entities;

public class SearchHistoryItem {
    public String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
