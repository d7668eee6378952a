/*
 * Downloads the current shake-activity settings. When the response reports success with non-empty
 * beginTime, endTime and activityUrl values, it posts them as a map inside a ShakeDataEventEntity
 * on the default EventBus. Every failure path writes false to the SHAKE_FLAG preference instead:
 * an empty body, a missing or empty field, or a thrown exception. No path in this class writes
 * true.
 */
package com.jallevio.client.service;

import android.content.Context;

import com.jallevio.client.base.entities.ShakeDataEventEntity;
import com.jallevio.client.utils.HttpFetcher;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class GetShakeData implements Runnable{
	private Context context;
	private static final String TAG = "GetShakeData";
	
	public GetShakeData(Context context) {
		this.context = context;
	}

	@Override
	public void run() {
		try {
			String urlStr = "https://mw.store.example/store/activity/shake.json";
			HttpFetcher fetcher = new HttpFetcher(urlStr);
			String result = fetcher.fetch(this.context, false);
			Logger.i(TAG, result);
			if (Utils.isEmpty(result)){
				saveShakeFlag(false);
			} else {
				JSONObject jobj = new JSONObject(result);
				Map<String, String> activity = new HashMap<String, String>();
				// The && chain short-circuits, so checking stops at the first missing or empty
				// field and later keys are never copied into the map.
				boolean isNeedMotify = jobj.has("success") && jobj.getBoolean("success") && isDoStringOK(jobj, activity, "beginTime")
						&& isDoStringOK(jobj, activity, "endTime") && isDoStringOK(jobj, activity, "activityUrl");
				if (isNeedMotify) {
					ShakeDataEventEntity shakeEvent = new ShakeDataEventEntity();
					shakeEvent.setShakeMap(activity);
					EventBus.getDefault().post(shakeEvent);
				}
			}
		} catch (Exception e) {
			saveShakeFlag(false);
			Logger.e(TAG, "IOException e: " + e.toString());
		}
		
	}
	/**
	 * Copies one string field into the activity map and returns true; a missing or empty value
	 * clears SHAKE_FLAG and returns false.
	 */
	private boolean isDoStringOK(JSONObject jobj, Map<String, String> activity, String key) throws JSONException {
		if (jobj.has(key)){
			String str = jobj.getString(key);
			if (Utils.isEmpty(str)){
				saveShakeFlag(false);
				return false;
			}
			activity.put(key, str);
		}else {
			saveShakeFlag(false);
			return false;
		}
		return true;
	}
	private void saveShakeFlag(boolean isOK){
		SharedPerformanceManager spm = SharedPerformanceManager.newInstance(context);
		spm.saveBoolean("SHAKE_FLAG", isOK);
	}

}
