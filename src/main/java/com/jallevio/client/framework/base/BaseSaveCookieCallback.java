/*
 * Holds per-request cookie settings. When built with cookie use enabled, beforeRequest adds the
 * cookie header to each non-null request using the application context captured at construction. A
 * lite-login flag is kept for callers to read and set.
 */
package com.jallevio.client.framework.base;

import android.content.Context;

import com.jallevio.client.common.uibase.app.CommonApplication;

import com.huawei.jallevio.network.HttpRequest;
import com.jallevio.client.framework.utils.CommonUtils;

/**
 * 基础业务的cookie回调，根据业务情况进行重写
 *
 */
public class BaseSaveCookieCallback {
	/** 是否走注入cookie逻辑 */
	private boolean useCookie;
	private Context mContext;
	/** 是否是订单万能登录 */
	private boolean liteLogin;

	public BaseSaveCookieCallback(boolean isUseCookie) {
		this.useCookie = isUseCookie;
		mContext = CommonApplication.getInstance().getApplicationContext();
	}

	// 设置cookie,用于用户信息
	public void beforeRequest(HttpRequest http) {
		if (useCookie) {
			if (http != null) {
				CommonUtils.setCookieHeader(mContext, http);
			}
		}
	}

	public boolean isLiteLogin() {
		return liteLogin;
	}

	public void setLiteLogin(boolean liteLogin) {
		this.liteLogin = liteLogin;
	}
}
