/*
 * Runs a GET against the constructor's URL on a background executor and decodes a 200 response
 * body as a MemberStatusResBean. onPostExecute then hands the result to the callback on the main
 * thread.
 */
package com.jallevio.client.service;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jallevio.client.common.callback.ResponseCallBack;
import com.jallevio.client.common.entities.ResponseBean;
import com.jallevio.client.login.entities.MemberStatusResBean;
import com.jallevio.client.utils.HttpClientUtils;
import com.jallevio.client.utils.Logger;

import java.util.HashMap;

public class JallevioTask extends AsyncTask<String, Void, ResponseBean> {

	private final String TAG = this.getClass().getName();
	private ResponseCallBack mCallBack;
	private String url;
	private Context context;

	/**
	 * 构造函数
	 * @param url 请求的json地址
	 * @param callBack 结果回调接口
	 */
	public JallevioTask(Context context, String url, ResponseCallBack callBack) {
		this.context = context;
		this.url = url;
		this.mCallBack = callBack;
	}

	@Override
	protected ResponseBean doInBackground(String... params) {
		StringBuffer buffer = new StringBuffer();
		HashMap<String, String> heads = new HashMap<String, String>();
		HttpClientUtils httputils = new HttpClientUtils();
		ResponseBean resp = null;
		// service writes the response body into buffer and returns the status code. Any code other
		// than 200 leaves resp null, so the callback receives null.
		int result = httputils.service(context, "GET", url, null, null, buffer, heads);
		if (result == 200) {
			try {
				Logger.i(TAG, "JallevioTask json = " + buffer.toString());
				resp = new Gson().fromJson(buffer.toString(), MemberStatusResBean.class);
			} catch (JsonSyntaxException e) {
				Logger.e(TAG, "JallevioTask JsonSyntaxException = " + buffer.toString());
				// Malformed JSON yields an empty bean rather than null, so callers can tell a bad
				// body apart from a failed request.
				resp = new MemberStatusResBean();
			}
		} else {
			Logger.i(TAG, "JallevioTask request failure");
		}
		return resp;
	}

	@Override
	protected void onPostExecute(ResponseBean result) {
		super.onPostExecute(result);
		if (null != this.mCallBack) {
			mCallBack.postResult(result);
		}
	}

}
