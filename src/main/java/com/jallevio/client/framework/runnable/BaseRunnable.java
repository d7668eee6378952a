/*
 * Base for background network jobs: run() calls the subclass's getData(), which builds its request
 * through buildHttpRequest and parses the reply. Each instance keeps one HttpRequest,
 * mHttpRequest, which buildHttpRequest, handleHeaders and subclass overrides all change in place,
 * so a subclass adds its own headers and params after calling super. Trace data for the end-to-end
 * header and the reported span come from mE2eId, mParentSpanId and a span id generated once per
 * instance. setTypedCallback must be called before buildHttpRequest for the cookie attributes to
 * be set.
 */
package com.jallevio.client.framework.runnable;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.huawei.jallevio.network.HttpRequest;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.analytics.SpanModel;
import com.jallevio.client.framework.base.BaseSaveCookieCallback;
import com.jallevio.client.framework.base.DataBaseManager;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.NetUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public abstract class BaseRunnable implements Runnable {
    /**
     * Response class handed to the request; String unless a subclass sets another.
     */
    private Class resDataClass = String.class;
    private String mE2eId;
    private String mParentSpanId;
    private String mSpanId;
    public Context context;
    public String url;
    public DataBaseManager dbManager;
    public Gson gson;
    public SharedPerformanceManager spManager;
    public BaseSaveCookieCallback typedCallback;

    /**
     * Set when the job is constructed, so the round-trip time in generateSpan counts from
     * construction, not from sending.
     */
    public long startTime = System.currentTimeMillis();
    public HttpRequest mHttpRequest = new HttpRequest();

    public BaseRunnable(Context context,String url) {
        this.context = context;
        this.url = url;
        dbManager = DataBaseManager.getInstance();
        spManager = SharedPerformanceManager.getInstance(context);
        gson = new Gson();
    }

    public abstract void getData();

    public HttpRequest buildHttpRequest(String url) {
        mHttpRequest.setUrl(url).setResponseClass(resDataClass);
        buildHttpRequest(typedCallback, mHttpRequest);
        return mHttpRequest;
    }

    /**
     * instanceof is also false for null, so with no typed callback the request gets no cookie
     * attributes and no beforeRequest call.
     */
    private static void buildHttpRequest(BaseSaveCookieCallback callback, HttpRequest request) {
        if (callback instanceof BaseSaveCookieCallback) {
            request.putAttribute("save_cookie_flag", true);
            if (callback.isLiteLogin()) {
                request.putAttribute("lite_login_flag", true);
            }
            callback.beforeRequest(request);
        }
    }

    //添加事务日志，一个页面内多个请求进行追踪，优先取携带的e2eId，否则取NetUtil中的e2eId
    public void fillE2EInRequest(HttpRequest request) {
        String e2eid = "";
        if (!TextUtils.isEmpty(mE2eId)) {
            e2eid = mE2eId;
        }
        // The header value has the form e2eId=id;spanId=32 hex characters; when neither the stored
        // e2e id nor NetUtil's current one is set, no header is added.
        if (!TextUtils.isEmpty(e2eid))
            request.addHeader("X-E2E-Trace",
                    "e2eId=" + e2eid + ";spanId=" + getmSpanId());
        else {
            e2eid = NetUtil.getCurrentE2eId();
            if (!TextUtils.isEmpty(e2eid))
                request
                        .addHeader("X-E2E-Trace", "e2eId=" + e2eid + ";spanId=" + getmSpanId());
        }
    }

    public void generateSpan(String url) {
        SpanModel spanModel = new SpanModel();
        spanModel.setUrl(url);
        spanModel.setRttMillis(System.currentTimeMillis() - startTime);
        // The span is reported as successful whatever happened, with the time elapsed since
        // startTime.
        spanModel.setSuccess(true);
        spanModel.setE2eId(getmE2eId());
        spanModel.setParentSpanId(getmParentSpanId());
        spanModel.setSpanId(getmSpanId());
        spanModel.reportSpan(JallevioFrameworkApplication.getInstance());
    }
    public String getmSpanId() {
        // Generated on first use as a UUID without dashes and then kept, so the header and the
        // reported span carry the same id.
        if (BaseUtils.isEmpty(mSpanId))
            mSpanId = UUID.randomUUID().toString().replaceAll("-", "");
        return mSpanId;
    }

    public HttpRequest handleHeaders() {
        Map<String, String> header = new HashMap<>();
        // Unlike fillE2EInRequest, only the stored e2e id is used; without it the map stays empty
        // and nothing is added.
        if (!TextUtils.isEmpty(getmE2eId())) {
            header.put("X-E2E-Trace", "e2eId=" + getmE2eId() + ";spanId=" + getmSpanId());
        }
        mHttpRequest.addHeaders(header);
        return mHttpRequest;
    }

    public Class getResDataClass() {
        return resDataClass;
    }

    public void setResDataClass(Class resDataClass) {
        this.resDataClass = resDataClass;
    }

    public void setTypedCallback(BaseSaveCookieCallback typedCallback) {
        this.typedCallback = typedCallback;
    }

    public HttpRequest getmHttpRequest() {
        return mHttpRequest;
    }

    public void setmHttpRequest(HttpRequest mHttpRequest) {
        this.mHttpRequest = mHttpRequest;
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

    @Override
    public void run() {
        getData();
    }
}
