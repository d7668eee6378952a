/*
 * Asks the server whether a share carries a gift and posts the answer on the default EventBus. The
 * answer is wrapped in a ShareEventEntity together with the isFromSinglePage flag. The share query
 * string is appended to the base URL in the constructor, and the client version is appended in
 * getHttpData.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.ShareEntity;
import com.huawei.jallevio.data.bean.ShareEventEntity;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class CheckShareGiftRunnable extends BaseRunnable {

	private static final String TAG = "CheckShareGiftRunnable";

	private boolean isFromSinglePage;

	public CheckShareGiftRunnable(final Context appContext, final String shareInfo,boolean isFromSinglePage) {
		super(appContext, "https://mw.jallevio.com/jallevio/home/shareHasGift.json" + shareInfo);
		this.isFromSinglePage = isFromSinglePage;
	}

	@Override
	public void getData() {
		ShareEventEntity shareEventEntity = new ShareEventEntity();
		shareEventEntity.setFromSinglePage(isFromSinglePage);
		shareEventEntity.setEntity(getHttpData());
		EventBus.getDefault().post(shareEventEntity);
	}

	private ShareEntity getHttpData() {
		ShareEntity data = null;
		String callerClazzName= Utils.getCallerClazzName(TAG);
		url +="&clientVersion=490";
		String json = BaseHttpManager.synGet(url, String.class,callerClazzName);
		Logger.i(TAG, "url =" + url);
		Logger.i(TAG, "getHttpData " + json);
		if (!TextUtils.isEmpty(json)) {
			try {
				data = gson.fromJson(json, ShareEntity.class);
			} catch (JsonSyntaxException e) {
				Logger.e(TAG, e.getMessage());
			}
		}

		// An empty body, a parse failure or a JSON null all end here. Subscribers therefore
		// receive a non-null entity with success false rather than null.
		if (data == null) {
			data = new ShareEntity();
			data.setSuccess(false);
		}

		return data;
	}
}
