/*
 * When run, fetches a basic loading config and stores its login channel and request client type
 * through SharedPerformanceManager. It then posts a BasicLoadEventEntity that carries the target
 * given to the constructor. The request reports to a handler created with the no-argument Handler
 * constructor. That handler binds to the Looper of the thread that creates this object, so the
 * object has to be constructed on a thread that has a Looper.
 */
package com.jallevio.client.service;

import com.jallevio.client.JallevioApplication;
import com.jallevio.client.utils.SharedPerformanceManager;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.ixlavik.framework.base.BaseHttpManager;
import com.ixlavik.framework.base.BaseHttpRequestCallBack;
import com.jallevio.client.framework.bean.ReturnEntity;
import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import com.jallevio.client.storage.entities.BasicLoadEventEntity;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.greenrobot.eventbus.EventBus;
import org.xutils.http.HttpMethod;

public class GetBasicLoadingConfig extends BaseHttpManager implements Runnable {

	/**
	 * The annotation lets Jackson skip unknown JSON properties; these two fields are the only
	 * values read from the config.
	 */
	@JsonIgnoreProperties(ignoreUnknown = true)
	public static class LoadingConfig {

		public String getLoginChannel() {
			return loginChannel;
		}

		String loginChannel;

		String reqClientType;

		public String getReqClientType() {
			return reqClientType;
		}

		public void setLoginChannel(String loginChannel) {
			this.loginChannel = loginChannel;
		}

		public void setReqClientType(String reqClientType) {
			this.reqClientType = reqClientType;
		}

	}

	private static final String TAG = "GetBasicLoadingConfig";
	private static final String LOAD_CONFIG_URL = "https://mw.store.example/store/home/getBasicLoadingConfig.json";
	private static final int GET_BASIC_LOADING_CONFIG = 1;

	/**
	 * Copied unchanged into the posted event.
	 */
	int target;

	public GetBasicLoadingConfig(int target) {
		this.target = target;
	}

	@Override
	public void run() {

		execute(HttpMethod.GET, null, LOAD_CONFIG_URL,
				new BaseHttpRequestCallBack(handler, GET_BASIC_LOADING_CONFIG), false);

	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			super.handleMessage(msg);
			if (msg != null) {

				switch (msg.what) {
					case GET_BASIC_LOADING_CONFIG:
						ReturnEntity result = (ReturnEntity) msg.obj;
						// Only a successful ReturnEntity has its data parsed and saved; any
						// exception while parsing or saving is logged and not rethrown.
						if (result != null && result.isSuccess()) {
							String data = result.getData();
							try {
								LoadingConfig config = GsonUtils.fromJson(data, LoadingConfig.class);
								SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).saveLoginChannel(config.getLoginChannel());
								SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).saveReqClientType(config.getReqClientType());

							} catch (Exception e) {

								Logger.d(TAG, "exception : " + e.getMessage());
							}

						}
						break;

					default:
						break;
				}
			}
			// Posted after every message, whether or not it succeeded, so a subscriber waiting on
			// target is released either way.
			BasicLoadEventEntity entity = new BasicLoadEventEntity();
			entity.setTarget(target);
			EventBus.getDefault().post(entity);

		}

	};
}
