/*
 * Extends the base callback but hands the raw response string to the Handler without parsing it.
 * The outcome goes in arg1 as REQUEST_OK or REQUEST_ERROR, while what stays the requestCode. When
 * batchCode and activityCode are both non-empty, they travel in the message's data Bundle so the
 * receiver can match the reply to its batch and activity.
 */
package com.jallevio.client.framework.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

/**
 * CommonHttpRequestCallBack
 *
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class CommonHttpRequestCallBack extends BaseHttpRequestCallBack {

    /**
     * 网络错误
     */
    public static final int REQUEST_ERROR = -1;

    /**
     * 请求成功
     */
    public static final int REQUEST_OK = 0;

    // Attached to messages only when it and activityCode are both non-empty. The two-argument
    // constructor leaves both null, so no Bundle is ever added for those callbacks.
    private String batchCode;

    private String activityCode;

    /**
     * 构造
     *
     * @param handler     handler
     * @param requestCode requestCode
     * @param batchCode   batchCode
     * @param activityCode   activityCode
     */
    public CommonHttpRequestCallBack(Handler handler, int requestCode, String batchCode,
        String activityCode) {
        super(handler, requestCode);
        this.batchCode = batchCode;
        this.activityCode = activityCode;
    }

    /**
     * @param handler     handler
     * @param requestCode requestCode
     */
    public CommonHttpRequestCallBack(Handler handler, int requestCode) {
        super(handler, requestCode);
    }

    /**
     * onError
     *
     * @param throwable throwable
     * @param isOnCallback isOnCallback
     */
    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        // Error messages carry no obj, so the receiver reads the failure from arg1 alone.
        Message msg = Message.obtain();
        msg.what = requestCode;
        msg.arg1 = REQUEST_ERROR;
        // Bundle keys are the literal strings "batchCode" and "activityCode", the same keys
        // onSuccess uses.
        if (!TextUtils.isEmpty(batchCode) && !TextUtils.isEmpty(activityCode)) {
            Bundle bundle = new Bundle();
            bundle.putString("batchCode", batchCode);
            bundle.putString("activityCode", activityCode);
            msg.setData(bundle);
        }
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    /**
     * onSuccess
     *
     * @param response string
     */
    @Override
    public void onSuccess(String response) {
        Message msg = Message.obtain();
        // A null or empty body is routed to onError, so the receiver gets a REQUEST_ERROR message
        // instead of an empty string.
        if (TextUtils.isEmpty(response)) {
            onError(null, true);
        } else {
            msg.obj = response;
            msg.what = requestCode;
            msg.arg1 = REQUEST_OK;
            if (!TextUtils.isEmpty(batchCode) && !TextUtils.isEmpty(activityCode)) {
                Bundle bundle = new Bundle();
                bundle.putString("batchCode", batchCode);
                bundle.putString("activityCode", activityCode);
                msg.setData(bundle);
            }
            handler.sendMessage(msg);
        }
    }
}
