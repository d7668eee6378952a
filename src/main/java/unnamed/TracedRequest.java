/*
 * Base HTTP callback that adds an end-to-end trace header to a request and reports a timing and
 * outcome record for it. getRequest runs prepare, which attaches a header built from the e2eId and
 * a lazily created span id. onFail reports the failure, logs it and passes the error to the
 * callback as a string.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.HttpCallback;

import com.jallevio.client.framework.utils2.NetUtil;
import android.text.TextUtils;

import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.UUID;

public class TracedRequest implements HttpCallback {

    public String e2eId;
    public Callback callback;

    public String tag;
    public HttpRequest request = new HttpRequest();
    public String spanId;
    /**
     * Set when the object is constructed, so the round-trip time in reportResult runs from
     * construction to the report, not just over the network call.
     */
    public long startTime = System.currentTimeMillis();

    public final void addTraceHeader(HttpRequest newRequest) {
        // The request's own e2eId is used first, then NetUtil.getCurrentE2eId(). If neither is set,
        // no header is added. The value looks like "e2eId=abc;spanId=<32 hex chars>".
        if (!TextUtils.isEmpty(e2eId)) {
            // getSpanId is called here and again in reportResult. Because it caches its value, the
            // header and the report share one span id.
            newRequest.addHeader("X-E2E-Trace", "e2eId=" + e2eId + ";" + "spanId=" + getSpanId());
        } else {
            String e2eId = NetUtil.getCurrentE2eId();
            if (!TextUtils.isEmpty(e2eId)) {
                newRequest.addHeader("X-E2E-Trace", "e2eId=" + e2eId + ";" + "spanId=" + getSpanId());
            }
        }
    }

    public void reportResult(boolean isSuccess, int errorCode) {
        NetworkTrace networkTrace = new NetworkTrace();
        networkTrace.setUrl(request.getUrl());
        networkTrace.setRttMillis(System.currentTimeMillis() - startTime);
        networkTrace.setSuccess(isSuccess);
        networkTrace.setErrorCode(errorCode);
        networkTrace.setE2eId(getE2eId());
        // The tag is reported as the parent span id.
        networkTrace.setParentSpanId(getTag());
        networkTrace.setSpanId(getSpanId());
        networkTrace.report(JallevioFrameworkApplication.getInstance2());
    }

    public HttpRequest getRequest() {
        // Returns null whenever prepare returns false. Each call runs prepare again, so
        // addTraceHeader is applied again to the same request.
        return prepare(request, callback) ? request : null;
    }

    public String getSpanId() {
        if (BaseUtils.isBlankString(spanId)) {
            // A random UUID with its dashes removed, e.g. "123e4567-e89b-12d3-a456-426614174000"
            // becomes "123e4567e89b12d3a456426614174000". The id is generated only when the
            // current value is blank.
            spanId = UUID.randomUUID().toString().replaceAll("-", "");
        }
        return spanId;
    }

    public void dispatchResult(int errorCode, Object result, Callback callback) {
        if (callback != null) {
            // The callback passed in, not the field, receives the failure. A null result becomes
            // "" and any other result becomes its toString().
            callback.onFail(errorCode, result == null ? "" : result.toString());
        }
    }

    @Override
    public void onSuccess(HttpResponse response) {
        // The base implementation fails with a NullPointerException.
        throw null;
    }

    @Override
    public void onFail(int responseCode, Object result) {
        // The failure is reported before the log line and before the callback runs.
        reportResult(false, responseCode);
        StringBuffer stringBuffer = new StringBuffer();
        HttpRequest request = this.request;
        if (request != null) {
            stringBuffer.append(request.getUrl());
        }
        if (result != null) {
            stringBuffer.append(result.toString());
        }
        LogManager.getInstance().error("LoginRequest", "onFail: " + responseCode);
        dispatchResult(responseCode, result, callback);
    }

    public boolean prepare(HttpRequest request, Callback callback) {
        addTraceHeader(request);
        return true;
    }

    public HttpCallback getListener() {
        return this;
    }

    public String getE2eId() {
        return e2eId;
    }

    public String getTag() {
        return tag;
    }

    public void setE2eId(String e2eId) {
        this.e2eId = e2eId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
