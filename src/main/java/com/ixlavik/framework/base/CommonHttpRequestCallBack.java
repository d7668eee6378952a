/*
 * Variant of BaseHttpRequestCallBack that passes the raw response String to the Handler without
 * parsing it. Every message carries what set to requestCode and arg1 set to REQUEST_OK or
 * REQUEST_ERROR. When both batchCode and activityCode are non-empty, they travel in the message's
 * data Bundle so the receiver can match the reply to its batch and activity.
 */
package com.ixlavik.framework.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

/**
 * 返回值为String时的http回调基类（相对于ReturnEntity好处是不需要解析成该对象）
 */
public class CommonHttpRequestCallBack extends BaseHttpRequestCallBack {
    public static final int REQUEST_ERROR = -1; // 请求失败
    public static final int REQUEST_OK = 0; // 请求OK
    private String batchCode;
    private String activityCode;


    public CommonHttpRequestCallBack(Handler myHandler, int requestCode) {
        super(myHandler, requestCode);
    }

    public CommonHttpRequestCallBack(Handler myHandler, int requestCode, String batchCode, String activityCode) {
        super(myHandler, requestCode);
        this.batchCode = batchCode;
        this.activityCode = activityCode;
    }

    /**
     * 向handler发送状态，供界面更新调用
     */
    @Override
    public void onSuccess(String result) {
        Message msg = Message.obtain();
        // A null or empty body is treated as a failure and routed to onError with a null
        // throwable, so the receiver sees REQUEST_ERROR.
        if (TextUtils.isEmpty(result)) {
            onError(null, true);
        } else {
            msg.obj = result;
            msg.what = requestCode;
            msg.arg1 = REQUEST_OK;

            // Both codes must be non-empty; with only one set, no Bundle is attached.
            if (!TextUtils.isEmpty(batchCode) && !TextUtils.isEmpty(activityCode)) {
                Bundle bd = new Bundle();
                bd.putString("batchCode", batchCode);
                bd.putString("activityCode", activityCode);
                msg.setData(bd);
            }

            handler.sendMessage(msg);
        }

    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        Message msg = Message.obtain();
        msg.what = requestCode;
        msg.arg1 = REQUEST_ERROR;
        if (!TextUtils.isEmpty(batchCode) && !TextUtils.isEmpty(activityCode)) {
            Bundle bd = new Bundle();
            bd.putString("batchCode", batchCode);
            bd.putString("activityCode", activityCode);
            msg.setData(bd);
        }
        if (this.handler != null) {
            this.handler.sendMessage(msg);
        }
    }

}
