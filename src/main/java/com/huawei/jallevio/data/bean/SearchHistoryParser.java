/*
 * Holds one SearchHistory; its setter is named setData but assigns searchHistory.
 */
package com.huawei.jallevio.data.bean;

public class SearchHistoryParser {
	public SearchHistory searchHistory;

	public void setData(SearchHistory searchHistory) {
		this.searchHistory = searchHistory;
	}
}
