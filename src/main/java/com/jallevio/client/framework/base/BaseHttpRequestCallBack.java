/*
 * Turns xUtils string responses into ReturnEntity objects and delivers them as Handler messages.
 * Each message's what field is the requestCode given at construction, so one Handler can tell
 * several requests apart. On success the JSON is parsed with GsonUtils. A null body, a parse
 * failure and a transport error all become an entity carrying the default failure string.
 * Cancellation and completion are ignored.
 */
package com.jallevio.client.framework.base;

import android.os.Handler;
import android.os.Message;

import com.jallevio.client.common.uibase.app.CommonApplication;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.bean.ReturnEntity;

import org.xutils.common.Callback;

import com.jallevio.client.framework.interceptor.utils.GsonUtils;
import unnamed.Logger2;

/**
 * 网络请求回调
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class BaseHttpRequestCallBack implements Callback.CommonCallback<String> {

    /**
     * handler
     */
    protected Handler handler;

    private static final String TAG = BaseHttpRequestCallBack.class.getSimpleName();

    /**
     * 当前请求状态码
     */
    protected int requestCode;

    /**
     * @param handler handler
     */
    public BaseHttpRequestCallBack(Handler handler) {
        this.handler = handler;

    }

    /**
     * BaseHttpRequestCallBack
     *
     * @param handler     handler
     * @param requestCode requestCode
     */
    public BaseHttpRequestCallBack(Handler handler, int requestCode) {
        this.handler = handler;
        this.requestCode = requestCode;

    }

    /* (non-Javadoc)
     * @see org.xutils.common.Callback.CommonCallback#onCancelled(org.xutils.common.Callback.CancelledException)
     */
    @Override
    public void onCancelled(Callback.CancelledException e) {
    }

    /**
     * @param throwable throwable
     * @param isOnCallback isOnCallback
     */
    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        // Errors are not passed on as exceptions. The handler receives a failed entity through the
        // same message path as a success, so receivers tell the outcome from isSuccess rather than
        // from the message code.
        ReturnEntity result = new ReturnEntity();
        result.setSuccess(false);
        result.setMsg(CommonApplication.getInstance().getString(R.string.default_failure));
        Message msg = Message.obtain();
        msg.obj = result;
        msg.what = requestCode;
        Logger2.INSTANCE.info("http Log", "request code" + msg.what + ":message:" + result.toString());
        // With a null handler the failure is only logged.
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }

    /* (non-Javadoc)
     * @see org.xutils.common.Callback.CommonCallback#onFinished()
     */
    @Override
    public void onFinished() {

    }

    /* (non-Javadoc)
     * @see org.xutils.common.Callback.CommonCallback#onSuccess(java.lang.Object)
     */
    @Override
    public void onSuccess(String response) {
        ReturnEntity result;
        // A null body yields an entity with only the failure message set; unlike the parse-failure
        // branch, setSuccess is not called here.
        if (response == null) {
            result = new ReturnEntity();
            result.setMsg(CommonApplication.getInstance().getString(R.string.default_failure));
        } else {
            try {
                result =
                    GsonUtils.fromJson(response, ReturnEntity.class);
            } catch (Exception e) {
                Logger2.INSTANCE.error(TAG, response + " -->jsonToBeanError");
                result = new ReturnEntity();
                result.setSuccess(false);
                result.setMsg(CommonApplication.getInstance().getString(R.string.default_failure));
            }
        }
        // msg.what is requestCode whether or not the entity reports success, so receivers read the
        // outcome from msg.obj.
        Message msg = Message.obtain();
        msg.obj = result;
        if (result.isSuccess()) {
            msg.what = requestCode;
        }
        msg.what = requestCode;
        Logger2.INSTANCE.info("http Log", "request code" + msg.what + ":message:" + result.toString());
        handler.sendMessage(msg);

    }

}
