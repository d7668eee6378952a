/*
 * Downloads one request's response to a file on a pool thread and reports the outcome to a
 * Handler. run posts the request and saves the stream under the app's files directory with the
 * given zip name. On success it sends a message whose what is the given number. On any failure it
 * sends what -100 with that number in arg1, so one handler can tell which download failed.
 */
package com.jallevio.client.serviceCenter.manager;

import android.content.Context;
import android.os.Handler;

import com.android.logmaker.LogMaker;
import com.jallevio.client.service.serviceCenter.util.CommonUtils;
import com.jallevio.client.serviceCenter.utils.FileUtils;

import java.io.File;
import java.io.InputStream;

/**
 * 功能:线程下载类<br>
 * 线程下载类
 */
public class DownLoadThread implements Runnable {

	/**
	 * TAG
	 */
	private static final String TAG = "DownLoadThread";
	
	/**
	 * 请求对象，通过post2()获取数据
	 */
	BaseRequest request;

	/**
	 * 消息类对象
	 */
	Handler handler;

	/**
	 * 定义的消息号
	 */
	int msg = 0;

	/**
	 * Context类
	 */
	Context mContext;

	/**
	 * 压缩包文件名
	 */
	String zipname = "";

	/**
	 * Instantiates a new down load thread.
	 *
	 * @param handlers
	 *            the handlers
	 * @param msgs
	 *            the msgs
	 * @param req
	 *            the req
	 * @param mcontext
	 *            the mcontext
	 * @param zipnames
	 *            the zipnames
	 */
	public DownLoadThread(Handler handlers, int msgs, BaseRequest req,
			Context mcontext, String zipnames) {
		msg = msgs;
		request = req;
		LogMaker.debug(TAG, "req.class = " + request.getClass());
		mContext = mcontext;
		zipname = zipnames;
		handler = handlers;
	}

	/**
	 * 下载线程方法实现
	 *
	 */
	public void run() {
		int num = 0;
		LogMaker.debug(TAG, "req.class1 = " + request.getClass());
		InputStream in = null;
		LogMaker.debug(TAG, "req.class2 = " + request.getClass());
		// With the bound num < 1 the loop body runs exactly once, so post is attempted a single
		// time.
		while ((num < 1) && (in == null)) {
			num++;
			in = request.post();
		}
		LogMaker.debug(TAG, "req.class3 = " + request.getClass());

		if (in == null) {
			handler.obtainMessage(-100, msg, 0).sendToTarget();
			LogMaker.debug(TAG, "req.class4 = " + request.getClass());
		} else {
			LogMaker.debug(TAG, "req.class5 = " + request.getClass());
			try {
				boolean status = FileUtils.saveFile(in, mContext, mContext.getFilesDir()
						.getPath() + File.separator + zipname);
				LogMaker.debug(TAG, "req.class6 = " + request.getClass());
				if (status) {
					LogMaker.debug(TAG, "req.class7 = " + request.getClass());
					// Tells the receiver that the file at filesDir/zipname is ready to unzip.
					handler.sendEmptyMessage(msg);

				} else {
					handler.obtainMessage(-100, msg, 0).sendToTarget();
				}
			} catch (Exception e) {
				CommonUtils.logException(e, TAG);
				handler.obtainMessage(-100, msg, 0).sendToTarget();
			} finally {
				// The stream is closed whether saving succeeded, returned false or threw.
				CommonUtils.close(in,TAG);
			}
		}
		LogMaker.debug(TAG, "req.class =8 " + request.getClass());
	}
}
