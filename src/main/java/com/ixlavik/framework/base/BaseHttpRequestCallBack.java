/*
 * Async xUtils callback that turns a String response into a ReturnEntity and sends it to a Handler
 * as Message.obj, with what set to requestCode. A null body becomes an entity carrying the
 * default_failure message. Bodies that fail to parse, and transport errors, also produce that
 * message, with success set to false. Cancel and finish do nothing.
 */
package com.ixlavik.framework.base;

import android.util.Log;
import android.os.Handler;
import android.os.Message;

import com.ixlavik.framework.R;
import com.jallevio.client.common.uibase.app.CommonApplication;
import com.jallevio.client.framework.bean.ReturnEntity;
import com.jallevio.client.framework.interceptor.utils.GsonUtils;

import org.xutils.common.Callback;

public class BaseHttpRequestCallBack implements Callback.CommonCallback<String> {
    private static final String TAG = BaseHttpRequestCallBack.class.getSimpleName();
    protected Handler handler;
    /**
     * Caller-chosen code echoed back as Message.what, so one Handler can tell several requests
     * apart.
     */
    protected int requestCode; // 请求代码

    public BaseHttpRequestCallBack(Handler myHandler) {
        this.handler = myHandler;
    }

    public BaseHttpRequestCallBack(Handler myHandler, int requestCode) {
        this.handler = myHandler;
        this.requestCode = requestCode;
    }

    /**
     * 向handler发送状态，供界面更新调用
     */
    @Override
    public void onSuccess(String result) {
        ReturnEntity message;
        if (result == null) {
            message = new ReturnEntity();
            message.setMsg(CommonApplication.getInstance().getString(R.string.default_failure));
        } else {
            try {
                message = GsonUtils.fromJson(result, ReturnEntity.class);
            } catch (Exception e) {
                Log.e(TAG, result, e);
                message = new ReturnEntity();
                message.setSuccess(false);
                message.setMsg(CommonApplication.getInstance().getString(R.string.default_failure));
            }
        }
        // Message.obtain takes a pooled message; the receiver reads obj as a ReturnEntity.
        Message msg = Message.obtain();
        msg.obj = message;
        if (message.isSuccess()) {
            msg.what = requestCode;
        }
        msg.what = requestCode;
        Log.d("http Log", "request code" + msg.what + ":message:" + message.toString());
        this.handler.sendMessage(msg);
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        ReturnEntity message = new ReturnEntity();
        message.setSuccess(false);
        message.setMsg(CommonApplication.getInstance().getString(R.string.default_failure));
        Message msg = Message.obtain();
        msg.obj = message;
        msg.what = requestCode;
        Log.d("http Log", "request code" + msg.what + ":message:" + message.toString());
        // onError skips sending when no handler is set.
        if (this.handler != null) {
            this.handler.sendMessage(msg);
        }
    }

    @Override
    public void onCancelled(Callback.CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
