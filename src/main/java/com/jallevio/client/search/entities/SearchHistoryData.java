/*
 * Top-level Gson target for the search-history response, wrapping its data object.
 */
package com.jallevio.client.search.entities;

public class SearchHistoryData {

	public SearchHistoryParser data;

	public SearchHistoryParser getData() {
		if (data == null) {
			return null;
		}
		return data;
	}

	public void setData(SearchHistoryParser data) {
		this.data = data;
	}

}
