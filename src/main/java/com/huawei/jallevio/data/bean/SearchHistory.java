/*
 * Wraps a public list of SearchHistoryItem, settable directly or through setSearchHistoryList; it
 * has no getter.
 */
package com.huawei.jallevio.data.bean;

import java.util.List;

public class SearchHistory {
	public List<SearchHistoryItem> searchHistoryList;

	public void setSearchHistoryList(List<SearchHistoryItem> searchHistoryList) {
		this.searchHistoryList = searchHistoryList;
	}
}
