/*
 * Asks the server to delete the user's search history with a synchronous GET that sends cookies,
 * with the CSRF-token flag set. The reply is only logged, and no event is posted.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.utils.CSRFConextHolder;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

public class ClearSearchHistoryRunnable extends BaseRunnable {

	private static final String TAG = "ClearSearchHistoryRunnable";

	public ClearSearchHistoryRunnable(Context context) {
		super(context, "https://mw.jallevio.com/jallevio/search/deleteUserSearchHistoryV1.json");
	}

	@Override
	public void getData() {
		getHttpData();
	}

	private void getHttpData() {
		String callerClazzName = Utils.getCallerClazzName(TAG);
		// The flag is set immediately before the request it is meant for.
		CSRFConextHolder.setNeedCsrfToken(true);
		String json = BaseHttpManager.synGet(getHttpUrl(), Utils.getCookies(context), String.class, callerClazzName);
		Logger.i(TAG, "url =" + url);
		Logger.i(TAG, "getHttpData " + json);
	}

	private String getHttpUrl() {
		ArrayMap<String, String> param = new ArrayMap<String, String>();
		param.put("version", "1");
		// searchId is read from preferences and is empty when none was saved; version is fixed at
		// 1.
		param.put("searchId", spManager.getString("searchId", ""));
		return Utils.buildUrlWithParams(url, param);
	}
}
