/*
 * Wraps a single ShareConfig under data; it stays null until setData.
 */
package com.huawei.jallevio.data.bean;

public class ShareInfo {

	private ShareConfig data;

	public ShareConfig getData() {
		return data;
	}

	public void setData(ShareConfig data) {
		this.data = data;
	}
	
}
