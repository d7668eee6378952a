/*
 * Callback for search results: total page count with payload, network failures, and server error
 * codes.
 */
package com.jallevio.client.service.callback;

public interface SearchCallback {

	public void returnParameter(int totalPage, Object msg);

	void onNetError(int requestFlag);

	/**
	 * 
	 * Description: 服务器异常查询
	 *
	 * @param retCode 
	 *
	 */
	public void serverError(int retCode);

}
