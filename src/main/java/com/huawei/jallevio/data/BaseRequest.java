/*
 * Base class for business requests that also serves as its own HTTP callback. The caller stores a
 * Callback, then takes the prepared HttpRequest from getHttpRequest, which runs beforeRequest to
 * add the trace header. The network layer answers through onSuccess or onFail. Each outcome first
 * reports a span built from the URL, the time since construction and the e2e, parent and span IDs.
 * It then passes the data or the error text to the stored callback, if one is set. The span ID is
 * made lazily and reused, so the header and the span carry the same value.
 */
package com.huawei.jallevio.data;

import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.Gson;
import com.huawei.jallevio.network.HttpCallback;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.analytics.SpanModel;
import com.jallevio.client.framework.base.DataBaseManager;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.NetUtil;

import java.lang.ref.WeakReference;
import java.util.UUID;

/**
 * 所有业务Request类的基类
 */
public class BaseRequest implements HttpCallback {
    private static final String TAG = "BaseRequest1";

    private int requestId;

    //request对应span模型
    private String mE2eId;

    private String mParentSpanId;

    /**
     * Filled on first use by getmSpanId, not in the constructor.
     */
    private String mSpanId;

    public SharedPerformanceManager spManager = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance());

    public HttpRequest httpRequest = new HttpRequest();

    public Gson gson = new Gson();

    /**
     * Set at construction, so the reported round-trip time runs from object creation to
     * completion, not only over the network call.
     */
    public long startTime;

    public DataBaseManager dbManager;

    public Callback requestCallback;

    public BaseRequest() {
        startTime = System.currentTimeMillis();
        dbManager = DataBaseManager.getInstance();
    }

    /**
     * Returns null when beforeRequest refuses; the base beforeRequest always returns true, so only
     * an overriding subclass can make this null.
     */
    public HttpRequest getHttpRequest() {
        if (beforeRequest(httpRequest, requestCallback)) {
            return httpRequest;
        }
        return null;
    }

    public HttpCallback getHttpCallback() {
        return this;
    }

    /**
     * The request's own e2e ID wins; otherwise the current one from NetUtil is used, and if both
     * are empty no header is added.
     */
    private void addE2EId(HttpRequest httpRequest) {
        if (!TextUtils.isEmpty(mE2eId)) {
            httpRequest.addHeader("X-E2E-Trace", "e2eId=" + mE2eId + ";spanId=" + getmSpanId());
        } else {
            String e2eId = NetUtil.getCurrentE2eId();
            if (!TextUtils.isEmpty(e2eId)) {
                httpRequest.addHeader("X-E2E-Trace", "e2eId=" + e2eId + ";spanId=" + getmSpanId());
            }
        }
    }

    /**
     * Hook run on every getHttpRequest call; a subclass can change the request and return false to
     * keep it from being returned.
     */
    public boolean beforeRequest(HttpRequest httpRequest, Callback callback) {
        addE2EId(httpRequest);
        return true;
    }

    /**
     * True only when the response, its data and the callback are all non-null; for example, a
     * response with null data gives false.
     */
    public boolean checkRes(HttpResponse response, Callback callback) {
        if (response != null && response.getData() != null && callback != null) {
            return true;
        } else {
            return false;
        }
    }

    public Object getInnerCallback() {
        return requestCallback;
    }

    public void setRequestCallback(Callback callback) {
        WeakReference<Callback> weakReference = new WeakReference<>(callback);
        // The field keeps what get() returns at this moment; a null argument leaves no callback,
        // so results are not forwarded.
        this.requestCallback = weakReference.get();
    }

    public void setRequestCallback(WeakReference<Callback> weakReference) {
        // If the reference was already cleared, requestCallback becomes null and results are
        // dropped.
        this.requestCallback = weakReference.get();
    }

    @Override
    public void onSuccess(HttpResponse response) {
        // Uses the callback stored when the response arrives, not the one present at submission.
        onSuccess(response, requestCallback);
    }

    public void onSuccess(HttpResponse response, Callback callback) {
        // The span is reported before the callback runs, even when no callback is set; a null
        // response or null data reaches the callback as onSuccess(null).
        generateSpanSuccess();
        if (callback != null) {
            if (response != null && response.getData() != null) {
                callback.onSuccess(response.getData());
            } else {
                callback.onSuccess(null);
            }
        }
    }

    @Override
    public void onFail(int errorCode, Object error) {
        StringBuffer temp = new StringBuffer();
        if (httpRequest != null) {
            temp.append(httpRequest.getUrl());
        }
        if (error != null) {
            temp.append(error.toString());
        }
        // Only fixed markers are logged: onFail2 for an exception with a cause, onFail3 for one
        // without, and onFail5 for a non-exception error.
        if (error instanceof Exception) {
            LogMaker.Companion.error(TAG, "onFail1");
            Exception exception = (Exception) error;
            if (exception.getCause() != null) {
                LogMaker.Companion.error(TAG, "onFail2");
            } else {
                LogMaker.Companion.error(TAG, "onFail3");
            }
        } else {
            LogMaker.Companion.error(TAG, "onFail5");
        }
        onFail(errorCode, error, requestCallback);
    }

    /**
     * The callback receives the error code and the error's text (empty when there is none).
     */
    public <T> void onFail(int errorCode, T error, Callback callback) {
        // A failed span with the given code is reported whether or not a callback is set.
        generateSpanFail(errorCode);
        if (callback != null) {
            callback.onFail(errorCode, error == null ? "" : error.toString());
        }
    }

    public void generateSpanFail(int errorCode) {
        getSpanModel(false, errorCode).reportSpan(JallevioFrameworkApplication.getInstance());
    }

    public void generateSpanSuccess() {
        getSpanModel(true, 0).reportSpan(JallevioFrameworkApplication.getInstance());
    }

    /**
     * A new model is built for each report; for example, a request created at 1000 ms and finished
     * at 1350 ms reports an RTT of 350.
     */
    private SpanModel getSpanModel(boolean success, int errorCode) {
        SpanModel spanModel = new SpanModel();
        spanModel.setUrl(this.httpRequest.getUrl());
        spanModel.setRttMillis(System.currentTimeMillis() - startTime);
        spanModel.setSuccess(success);
        spanModel.setErrorCode(errorCode);
        spanModel.setE2eId(getmE2eId());
        spanModel.setParentSpanId(getmParentSpanId());
        spanModel.setSpanId(getmSpanId());
        return spanModel;
    }

    /**
     * Returns this so that it can be chained after construction.
     */
    public BaseRequest setRequestId(int requestId) {
        this.requestId = requestId;
        return this;
    }

    public int getRequestId() {
        return this.requestId;
    }

    public String getmE2eId() {
        return mE2eId;
    }

    public void setmE2eId(String mE2eId) {
        this.mE2eId = mE2eId;
    }

    public String getmParentSpanId() {
        return mParentSpanId;
    }

    public void setmParentSpanId(String mParentSpanId) {
        this.mParentSpanId = mParentSpanId;
    }

    /**
     * Makes a 32-character ID from a random UUID with its four dashes removed; once set, it is
     * kept for the life of the request.
     */
    public String getmSpanId() {
        if (BaseUtils.isEmpty(mSpanId)) {
            mSpanId = UUID.randomUUID().toString().replaceAll("-", "");
        }
        return mSpanId;
    }
}
