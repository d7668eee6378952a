/*
 * Serves as a base for one HTTP request that is also a React Native module and acts as its own
 * HttpCallback. A caller sets the callback and trace ids, then takes the request from
 * getHttpRequest, which runs the beforeRequest hook and adds the X-E2E-Trace header. Results come
 * back through onSuccess or onFail, which forward to overridable overloads taking the stored
 * callback. The request, callback, e2eId and spanId are instance state shared by these steps.
 */
package com.jallevio.client.framework;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.HttpCallback;

import com.jallevio.client.framework.utils2.NetUtil;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.utils.BaseUtils;

import java.lang.ref.WeakReference;
import java.util.UUID;

import unnamed.LogManager.LogFacade;

/**
 * BaseRequest.
 */
public class BaseRequest extends ReactContextBaseJavaModule implements HttpCallback {
    private static final String TAG = "BaseRequest";

    public HttpRequest httpRequest = new HttpRequest();
    /**
     * Both setRequestCallback overloads store this as a strong reference; a null value makes the
     * result handlers do nothing.
     */
    public Callback requestCallback;

    /**
     * When this is empty, the header falls back to NetUtil.getCurrentE2eId().
     */
    public String e2eId = "";

    public String spanId;

    private int requestId;

    /**
     * 添加 X-E2E-Trace 到 header 中
     *
     */
    private void handleE2EIdForHeader(HttpRequest request) {
        // The header value is "e2eId=<id>;spanId=<span>". This instance's id wins over the global
        // one, and when both are empty no header is added at all.
        if (!TextUtils.isEmpty(e2eId)) {
            request.addHeader("X-E2E-Trace", "e2eId=" + e2eId + ";spanId=" + getSpanId());
        } else {
            String id = NetUtil.getCurrentE2eId();
            if (!TextUtils.isEmpty(id)) {
                request.addHeader("X-E2E-Trace", "e2eId=" + id + ";spanId=" + getSpanId());
            }
        }
    }

    /**
     * getHttpRequest.
     *
     * @return HttpRequest HttpRequest
     */
    public HttpRequest getHttpRequest() {
        // When beforeRequest returns false, the method returns null and adds no header, so callers
        // must check for null before sending.
        if (beforeRequest(httpRequest, requestCallback)) {
            //添加 X-E2E-Trace 到 header 中
            handleE2EIdForHeader(httpRequest);
            return httpRequest;
        } else {
            return null;
        }
    }

    /**
     * getSpanId.
     *
     * @return spanId
     */
    public String getSpanId() {
        // The span id is made lazily on first use and then kept: a random UUID with its hyphens
        // removed, giving 32 hex characters. Repeated calls and the header therefore share one
        // value.
        if (BaseUtils.isBlankString(spanId)) {
            spanId = UUID.randomUUID().toString().replaceAll("-", "");
        }
        return spanId;
    }

    @Override
    public void onFail(int responseCode, Object object) {

        StringBuffer stringBuffer = new StringBuffer();
        if (httpRequest != null) {
            stringBuffer.append("" + httpRequest.getUrl());
        }
        if (object != null) {
            stringBuffer.append("" + object.toString());
        }
        // For an exception, logs each stack frame as file:class:method:line, taking the frames
        // from its cause when there is one and otherwise from the exception itself. The callback
        // is notified afterwards in either case.
        if (object instanceof Exception) {
            LogFacade.e(TAG, "onFail: instanceof exception");
            Exception exception = (Exception) object;
            Throwable throwable = exception.getCause();
            if (throwable != null) {
                LogFacade.e(TAG, "throwable");
            } else {
                LogFacade.e(TAG, "exception");
            }

            StackTraceElement[] elements = null;
            if (throwable != null) {
                elements = throwable.getStackTrace();
            } else {
                elements = exception.getStackTrace();
            }

            for (StackTraceElement e : elements) {
                LogFacade.e(TAG, e.getFileName() + ":" + e.getClassName() + ":"
                    + e.getMethodName() + ":" + e.getLineNumber());
            }

        } else {
            LogFacade.e(TAG, "onFail: not instanceof exception");
        }
        onFail(responseCode, object, requestCallback);
    }

    @Override
    public void onSuccess(HttpResponse response) {
        onSuccess(response, requestCallback);
    }

    /**
     * setRequestCallback.
     *
     * @param callback WeakReference<Callback>
     */
    public void setRequestCallback(WeakReference<Callback> callback) {
        // Takes the referent out of the WeakReference once; if it was already cleared, the stored
        // callback is null.
        this.requestCallback = callback.get();
    }

    /**
     * onSuccess.
     *
     * @param response HttpResponse
     * @param callback Callback
     */
    public void onSuccess(HttpResponse response, Callback callback) {
        // A missing response or missing data still reaches the callback, as onSuccess(null).
        if (callback != null) {
            if (response != null && response.getData() != null) {
                callback.onSuccess(response.getData());
            } else {
                callback.onSuccess(null);
            }
        }
    }

    /**
     * setRequestCallback.
     *
     * @param callback Callback
     */
    public void setRequestCallback(Callback callback) {
        this.requestCallback = new WeakReference<>(callback).get();
    }

    /**
     * onFail.
     *
     * @param responseCode int
     * @param object Object
     * @param callback Callback
     */
    public void onFail(int responseCode, Object object, Callback callback) {
        // By default the callback receives the error code and the error's text (empty when there
        // is none).
        if (callback != null) {
            callback.onFail(responseCode, object == null ? "" : object.toString());
        }
    }

    /**
     * 发起请求前的一系列判断，返回true时进行后续操作，否则结束后续操作
     *
     * @param httpRequest HttpRequest
     * @param callback Callback
     * @return boolean
     */
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        // Hook for subclasses to veto or prepare the request; the default lets every request
        // through.
        return true;
    }

    /**
     * 检测业务接口接口通信（http）返回结果状态
     *
     * @param response HttpResponse
     * @param callback Callback
     * @return boolean
     */
    public boolean checkRes(HttpResponse response, Callback callback) {
        // True only when the response, its data and the callback are all non-null.
        return (response != null && response.getData() != null && callback != null);
    }

    public HttpCallback getHttpCallback() {
        return this;
    }

    /**
     * getInnerCallback.
     *
     * @return requestCallback
     *   Object
     */
    public Object getInnerCallback() {
        return this.requestCallback;
    }

    @NonNull
    @Override
    public String getName() {
        return null;
    }

    public int getRequestId() {
        return requestId;
    }

    /**
     * set E2E ID
     *
     * @param e2eId current request e2eid
     */
    public void setE2eId(String e2eId) {
        this.e2eId = e2eId;
    }

    /**
     * Returns this so the id can be set in a call chain.
     */
    public BaseRequest setRequestId(int id) {
        requestId = id;
        return this;
    }

    /**
     * setSpanId.
     *
     * @param spanId current request spanId
     */
    public void setSpanId(String spanId) {
        this.spanId = spanId;
    }

}
