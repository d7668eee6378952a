/*
 * Turns download message codes into calls on a DownLoadCallBack and, for error codes, shows a
 * toast on the Activity. Both are held through weak references, so the handler does not keep them
 * alive, and each callback call is skipped once its target has been collected. Code 77 ends the
 * download, code 76 carries the two progress values built by DownLoadUtils.onProgress, and every
 * other code is treated as an error.
 */
package com.jallevio.client.upgrade.download;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.upgrade.R;
import com.jallevio.client.upgrade.interfaces.DownLoadCallBack;

import java.lang.ref.WeakReference;

public class DownLoadHandler extends Handler {
    public final WeakReference<DownLoadCallBack> callbackRef;

    public final WeakReference<Activity> activityRef;

    public DownLoadHandler(Activity activity, DownLoadCallBack callback) {
        callbackRef = new WeakReference<>(callback);
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        DownLoadCallBack callback = callbackRef.get();
        switch (msg.what) {
            case 77:
                if (null != callback) {
                    callback.complete();
                }
                break;
            case 76:
                if (null != callback) {
                    // arg1 holds the total and arg2 the amount done, each already integer-divided
                    // by 1048576 by the sender.
                    callback.onChunkProgress(msg.arg1, msg.arg2);
                }
                break;
            default:
                handleDownloadError(msg);
                break;
        }
    }

    /**
     * Each of the four known codes shows its own toast and then passes the code to onProgress. Any
     * other code skips the toast and only passes the code on, so every path reports msg.what.
     */
    public final void handleDownloadError(Message msg) {

        final Activity activity = activityRef.get();
        DownLoadCallBack callback = callbackRef.get();
        switch (msg.what) {
            case 59:
                ToastUtils.getInstance().showToastResId(activity, R.string.apk_not_exists);
                if (null != callback) {
                    callback.onProgress(msg.what);
                }
                break;
            case 28:
                ToastUtils.getInstance().showToastResId(activity, R.string.net_error_toast);
                if (null != callback) {
                    callback.onProgress(msg.what);
                }
                break;
            case 57:
                ToastUtils.getInstance().showToastResId(activity, R.string.download_failed);
                if (null != callback) {
                    callback.onProgress(57);
                }
                break;
            case 93:
                ToastUtils.getInstance().showToastResId(activity, R.string.disk_full);
                if (null != callback) {
                    callback.onProgress(msg.what);
                }
                break;
            default:
                if (null != callback) {
                    callback.onProgress(msg.what);
                }
                break;
        }
    }
}
