/*
 * Holds one SearchHistoryParser in a public field, also reachable through getData and setData.
 */
package com.huawei.jallevio.data.bean;

public class SearchHistoryData {
	public SearchHistoryParser data;

	public SearchHistoryParser getData()
	{
		return data;
	}

	public void setData(SearchHistoryParser data)
	{
		this.data = data;
	}
}
