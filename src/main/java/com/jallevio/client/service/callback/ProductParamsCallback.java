package com.jallevio.client.service.callback;

/**
 * 产品型号参数回调接口
 *
 */
public interface ProductParamsCallback {

	/**
	 * Status codes for the type argument of onPostResult; only OK is zero.
	 */
	public static final int OK = 0;
	public static final int NET_ERROR = 1;
	public static final int SERVER_ERROR = 2;

	/**
	 * @param type 处理类型
	 * @param cause 错误信息
	 * @param params 参数集
	 */
	public void onPostResult(int type, String cause, Object params);
}
