/*
 * Holds one keyword string in a public field with a setter.
 */
package com.huawei.jallevio.data.bean;

public class SearchHistoryItem {
	public String keyword;

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}
}
