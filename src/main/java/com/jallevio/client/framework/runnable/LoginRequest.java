/*
 * Base HTTP callback for login-related requests: it owns the HttpRequest, prepares it through
 * onBeforeRequest, and on completion reports a trace span and forwards failures to a Callback.
 * prepareRequest returns the request only when onBeforeRequest returns true, which the base
 * version does after adding the end-to-end trace header; subclasses override onBeforeRequest to
 * fill in URL and headers, then call super. The span id is generated once and shared by the header
 * and the span report, and round-trip time counts from construction.
 */
package com.jallevio.client.framework.runnable;

import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.network.HttpCallback;
import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.analytics.SpanModel;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.NetUtil;

import java.util.UUID;

public class LoginRequest implements HttpCallback {

    public HttpRequest request = new HttpRequest();
    public Callback callback;
    public String spanId;
    public long startTime = System.currentTimeMillis();
    public String e2eId;
    public String parentSpanId;

    @Override
    public void onFail(int errorCode, Object errorMsg) {
        // The span is recorded before the callback hears of the failure, carrying the failure flag
        // and the given error code.
        recordSpan(false, errorCode);
        StringBuffer tp = new StringBuffer();
        if (request != null) {
            tp.append(request.getUrl());
        }
        if (errorMsg != null) {
            tp.append(errorMsg.toString());
        }
        LogMaker.Companion.error("LoginRequest", "onFail: "+errorCode);
        notifyFailure(errorCode, errorMsg, callback);

    }

    /**
     * The callback, when there is one, receives the error code and the error's text (empty when
     * there is none).
     */
    public void notifyFailure(int errorCode, Object errorMsg, Callback callback) {
        if (callback != null) {
            callback.onFail(errorCode, errorMsg == null ? "" : errorMsg.toString());
        }
    }

    public HttpRequest prepareRequest() {
        // A null result tells the caller not to send; the base hook always returns true.
        if (onBeforeRequest(request, callback)) {
            return request;
        } else {
            return null;
        }
    }
    public HttpCallback getHttpCallback() {
        return this;
    }
    public boolean onBeforeRequest(HttpRequest request, Callback callback) {
        addE2ETraceHeader(request);
        return true;
    }

    /**
     * Being final, every subclass uses one rule: the stored e2e id first, else NetUtil's current
     * one, else no header at all.
     */
    public final void addE2ETraceHeader(HttpRequest request) {
        if (!TextUtils.isEmpty(e2eId)) {
            request.addHeader("X-E2E-Trace", "e2eId=" + e2eId + ";spanId=" + getSpanId());
        } else {
            String currentId = NetUtil.getCurrentE2eId();
            if (!TextUtils.isEmpty(currentId)) {
                request.addHeader("X-E2E-Trace", "e2eId=" + currentId + ";spanId=" + getSpanId());
            }
        }
    }

    public void recordSpan(boolean isSuccess, int errorCode) {
        SpanModel spanModel = new SpanModel();
        // request must be non-null here, since its URL is read without a check.
        spanModel.setUrl(request.getUrl());
        spanModel.setRttMillis(System.currentTimeMillis() - startTime);
        spanModel.setSuccess(isSuccess);
        spanModel.setErrorCode(errorCode);
        spanModel.setE2eId(getE2eId());
        spanModel.setParentSpanId(getParentSpanId());
        spanModel.setSpanId(getSpanId());
        spanModel.reportSpan(JallevioFrameworkApplication.getInstance());
    }

    public String getSpanId() {
        if (BaseUtils.isEmpty(spanId)) {
            // Created once as a UUID without dashes and then kept, so repeated calls return the
            // same id.
            spanId = UUID.randomUUID().toString().replaceAll("-", "");
        }
        return spanId;
    }

    public String getE2eId() {
        return e2eId;
    }


    public void setE2eId(String e2eId) {
        this.e2eId = e2eId;
    }

    public String getParentSpanId() {
        return parentSpanId;
    }

    public void setParentSpanId(String parentSpanId) {
        this.parentSpanId = parentSpanId;
    }

    // Subclasses handle the response.
    @Override
    public void onSuccess(HttpResponse response) {
        // throw null raises a NullPointerException when this base version runs; LoginStatusRequest
        // overrides it.
        throw null;
    }

}
