/*
 * Static helpers that build a task, start it on the shared core thread pool instead of the default
 * serial AsyncTask executor, and return the running task to the caller.
 */
package com.jallevio.client.service;

import android.content.Context;

import com.jallevio.client.common.callback.ShareGiftCallBack;
import com.jallevio.client.common.callback.ResponseCallBack;
import com.jallevio.client.common.manager.JallevioThreadPool;

public class TaskAgent {

	private final String TAG = this.getClass().getName();

	public static CheckShareGiftTask excuteCheckShareGiftTask(Context context, String url, ShareGiftCallBack callBack) {
		CheckShareGiftTask task = new CheckShareGiftTask(context, url, callBack);
		// Both helpers use the same pool, so these tasks can run alongside each other.
		task.executeOnExecutor(JallevioThreadPool.CORE_THREAD_POOL);
		return task;
	}

	public static JallevioTask executeJallevioTask(Context context, String url, ResponseCallBack callBack) {
		JallevioTask task = new JallevioTask(context, url, callBack);
		task.executeOnExecutor(JallevioThreadPool.CORE_THREAD_POOL);
		return task;
	}

}
