/*
 * Fetches a sub-channel's index data and posts it as a channel entity on the default EventBus.
 * With network, getData runs a synchronous GET. parseJson stores the server reply as a BaseContent
 * row through saveServerData, and parseData then turns that reply into the entity. Without
 * network, parseData reads the last stored row of the matching content class instead. The stored
 * row is shared between online and offline runs, so the content subclass picked for a sub-channel
 * decides which cached row is read. Every run posts exactly one entity.
 */
package com.huawei.jallevio.data.runnable;

import com.jallevio.client.utils.DateUtil;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.jallevio.data.bean.HuaweiChannelEntity;
import com.jallevio.client.channel.entities.HonorContent;
import com.jallevio.client.channel.entities.HuaweiContent;
import com.jallevio.client.common.entities.BaseContent;
import com.jallevio.client.service.Logger;
import com.huawei.jallevio.data.utils.Utils;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;

public class ChannelRunnable extends BaseRunnable {

	private String TAG = this.getClass().getName();

	private int mSubChannel = 1;

	private boolean mNetOK = false;

	public ChannelRunnable(final Context appContext, int subChannel, boolean netOk) {
		super(appContext, "https://mw.jallevio.com/appSubChannelIndexInfo.json");
		mSubChannel = subChannel;
		// url is rebuilt only after mSubChannel is set, because makeUrl appends the sub-channel to
		// the base URL held in the superclass field. For example, subChannel 2 adds version=490
		// and subChannel=2 as query parameters.
		url = makeUrl();
		mNetOK = netOk;
	}

	private String makeUrl() {
		Map<String, String> urlMap = new HashMap<String, String>();
		urlMap.put("version", "490");
		urlMap.put("subChannel", String.valueOf(mSubChannel));

		return Utils.buildUrlWithParams(url, urlMap);
	}

	/**
	 * Returns null when the GET yields null or the body is not valid JSON. parseJson also writes
	 * the reply to the database as a side effect.
	 */
	private HuaweiChannelEntity getHttpData() {
		HuaweiChannelEntity huaweiChannelEntity = null;

		String callerClazzName = Utils.getCallerClazzName(TAG);
		String jsonString = BaseHttpManager.synGet(url, String.class, callerClazzName);
		if (jsonString != null) {
			try {
				huaweiChannelEntity = parseJson(jsonString);
			} catch (JSONException e) {
				// an unparsable response leaves the entity null
			}
		}

		return huaweiChannelEntity;
	}

	private HuaweiChannelEntity getHttpDataWithoutNetwork() {
		// Offline path: success=false makes parseData ignore this fresh instance and read the
		// first stored row of its class, so only the class matters here. Sub-channel 2 uses one
		// content class; every other value uses the other.
		return (2 == mSubChannel) ? parseData(new HonorContent(), false) : parseData(new HuaweiContent(), false);
	}

	@Override
	public void getData() {
		HuaweiChannelEntity huaweiChannelEntity;

		if (mNetOK) {
			huaweiChannelEntity = getHttpData();
		} else {
			huaweiChannelEntity = getHttpDataWithoutNetwork();
		}

		// On failure an empty entity carrying only mSubChannel is posted, so every call still
		// produces one event tagged with its sub-channel.
		if (huaweiChannelEntity != null) {
			EventBus.getDefault().post(huaweiChannelEntity);
		} else {
			huaweiChannelEntity = new HuaweiChannelEntity();
			huaweiChannelEntity.setSubChannel(mSubChannel);
			Logger.i(TAG, "post fail");
			EventBus.getDefault().post(huaweiChannelEntity);
		}
	}

	private HuaweiChannelEntity parseJson(String jsonString) throws JSONException {
		HuaweiChannelEntity data = null;
		JSONObject object = NBSJSONObjectInstrumentation.init(jsonString);
		// A reply missing either key yields null, which getData turns into the empty fallback
		// entity.
		if (!object.has("data") || !object.has("success")) {
			return data;
		}

		String jsonData = object.getString("data");
		boolean success = object.getBoolean("success");
		BaseContent basecontent = (1 == mSubChannel) ? new HuaweiContent() : new HonorContent();

		// Update time and status are set on both outcomes, but the JSON payload is set only on
		// success. On failure saveServerData writes just the status and updateTime columns, so the
		// earlier cached payload stays in place.
		basecontent.setUpdateTime(DateUtil.millisToTimeStr(System.currentTimeMillis()));
		basecontent.setStatus(String.valueOf(success));
		if (success) {
			basecontent.setJsonContent(jsonData);
		}

		saveServerData(basecontent, success);

		data = parseData(basecontent, success);
		return data;
	}

	/**
	 * Reuses the id of the first stored row of the same class. On success the whole row is
	 * updated, or saved when none exists; on failure only status and updateTime are written.
	 * Database errors are logged and not rethrown.
	 */
	private void saveServerData(BaseContent updateTime, boolean success) {
		try {
			BaseContent oldUpdateTime = (BaseContent) dbManager.findFirst(updateTime.getClass());
			if (success) {
				if (oldUpdateTime != null) {
					updateTime.setId(oldUpdateTime.getId());
					dbManager.update(updateTime);
				} else {
					dbManager.save(updateTime);
				}
			} else {
				if (oldUpdateTime != null) {
					updateTime.setId(oldUpdateTime.getId());
				}
				dbManager.update(updateTime, "status", "updateTime");
			}
		} catch (DbException e) {
			Logger.e(TAG, "saveServerData DbException" + e.toString());
		}
	}

	public HuaweiChannelEntity parseData(BaseContent updateTime, boolean success) {
		HuaweiChannelEntity result = null;
		try {
			// success=true parses the in-memory content just built. Otherwise the first stored row
			// of the same class is read, which is how cached data is served after a failed or
			// offline request.
			BaseContent tmp = success ? updateTime : (BaseContent) dbManager.findFirst(updateTime.getClass());
			if (null != tmp && !TextUtils.isEmpty(tmp.getJsonContent())) {
				Gson gson = new Gson();
				String jsonContent = tmp.getJsonContent();
				result = gson.fromJson(jsonContent, HuaweiChannelEntity.class);
				if (result != null) {
					result.setSubChannel(mSubChannel);
				}
			}
		} catch (Exception e) {
			// Any exception, including Gson syntax errors and DbException, is logged here and
			// leaves the result null.
			Logger.e(TAG, "parseData DbException" + e.toString());
		}

		return result;
	}
}
