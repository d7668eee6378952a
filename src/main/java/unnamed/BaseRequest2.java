/*
 * Base HTTP request that acts as its own HttpCallback. It holds the request, the caller's
 * RequestCallback and the trace ids, and it forwards results to the overridable three-argument
 * onSuccess and onFail. getHttpRequest runs the beforeRequest hook and, if the hook passes, adds
 * an end-to-end trace header before handing out the request. Each result reports a NetworkTrace
 * span with the URL, the success flag, the error code and the time elapsed since construction. The
 * span id is created once and reused, so the header and the span carry the same id.
 */
package unnamed;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.HttpCallback;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import com.jallevio.client.framework.utils2.NetUtil;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.DataBaseManager;
import com.jallevio.client.framework.utils.BaseUtils;

import java.lang.ref.WeakReference;
import java.util.UUID;

public class BaseRequest2 implements HttpCallback {

    public SharedPerformanceManager spManager;
    public HttpRequest httpRequest;
    public RequestCallback requestCallback;
    /**
     * Set in the constructor, so the reported round-trip time also counts any delay before the
     * request is actually sent.
     */
    public long startTime;
    public Gson gson;
    public DataBaseManager dbManager;
    private final static String TAG = "BaseRequest1";
    /**
     * mSpanId is generated on its first read by getmSpanId. The e2e and parent ids stay null
     * unless set.
     */
    private String mSpanId,mE2eId,mParentSpanId;
    private int requestId;

    public BaseRequest2() {
        spManager = SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance2());

        httpRequest = new HttpRequest();
        gson = new Gson();
        startTime = System.currentTimeMillis();
        dbManager = DataBaseManager.getInstance();
    }

    /**
     * The trace header is added only when an e2e id exists. The id set on this request wins over
     * the one from NetUtil.
     */
    private void addE2EId(HttpRequest root){
        if (!TextUtils.isEmpty(mE2eId)){
            root.addHeader("X-E2E-Trace", "e2eId=" + mE2eId + ";spanId=" + getmSpanId());
        }else {
            String e2eId = NetUtil.getCurrentE2eId();
            if (!TextUtils.isEmpty(e2eId)){
                root.addHeader("X-E2E-Trace", "e2eId=" + e2eId + ";spanId=" + getmSpanId());
            }
        }
    }

    /**
     * Returns null when beforeRequest rejects the request, so callers must check for it before
     * sending.
     */
    public HttpRequest getHttpRequest() {
        if(beforeRequest(httpRequest, requestCallback)){
            addE2EId(httpRequest);
            return httpRequest;
        }

        return null;
    }

    /**
     * Hook run by getHttpRequest; returning false makes getHttpRequest return null. This base
     * version accepts every request.
     */
    public boolean beforeRequest(HttpRequest root, RequestCallback callback) {
        return true;
    }

    /**
     * True only when the response, its data and the callback are all non-null.
     */
    public boolean checkRes(HttpResponse root, RequestCallback callback) {
        if (root == null || root.getData() == null || callback == null) {
            return false;
        }
        return true;
    }

    /**
     * The round-trip time is measured from construction. For example, an object built at 1000 ms
     * and reported at 1450 ms records 450.
     */
    private NetworkTrace getSpanModel(boolean isSuccess, int errorCode) {
        NetworkTrace spanLog = new NetworkTrace();
        spanLog.setUrl(httpRequest.getUrl());
        spanLog.setRttMillis(System.currentTimeMillis() - startTime);
        spanLog.setSuccess(isSuccess);
        spanLog.setErrorCode(errorCode);
        spanLog.setE2eId(getmE2eId());
        spanLog.setParentSpanId(getmParentSpanId());
        spanLog.setSpanId(getmSpanId());
        return spanLog;
    }

    public void generateSpanFail(int errorCode) {
        NetworkTrace spanLog = getSpanModel(false, errorCode);
        spanLog.report(JallevioFrameworkApplication.getInstance2());
    }

    public void generateSpanSuccess() {
        NetworkTrace spanLog = getSpanModel(true,0);
        spanLog.report(JallevioFrameworkApplication.getInstance2());
    }

    /**
     * The request object itself receives the HTTP results and routes them to requestCallback.
     */
    public HttpCallback getHttpCallback() {
        return this;
    }


    public Object getInnerCallback() {
        return requestCallback;
    }

    /**
     * Creates the id on first use from a random UUID with its dashes removed, giving 32 hex
     * characters, and keeps it for later calls.
     */
    public String getmSpanId() {
        if (BaseUtils.isBlankString(mSpanId)){
            mSpanId = UUID.randomUUID().toString().replaceAll("-", "");
        }
        return mSpanId;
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
     * Transfer data of success to subClass.
     *
     * @param root success info
     */
    @Override
    public void onSuccess(HttpResponse root) {
        onSuccess(root, requestCallback);
    }

    /**
     * Transfer error to subClass.
     *
     * @param respCode error code
     * @param handle error info
     */
    @Override
    public void onFail(int respCode, Object handle) {
        StringBuffer infoBuffer=new StringBuffer();
        if (httpRequest != null) {
            infoBuffer.append(httpRequest.getUrl());
        }
        if (handle != null) {
            infoBuffer.append(handle.toString());
        }
        // Logs a fixed marker that distinguishes an exception with a cause, an exception without
        // one, and a non-exception handle.
        if(handle instanceof Exception){
            LogManager.getInstance().logError(TAG, "onFail1");
            Exception e=(Exception)handle;
            if(e.getCause()!=null){
                LogManager.getInstance().logError(TAG, "onFail2");
            }else {
                LogManager.getInstance().logError(TAG, "onFail3");
            }
        }else {

            LogManager.getInstance().logError(TAG, "onFail5");
        }
        // Passes the current callback on, so a subclass can override the three-argument onFail.
        onFail(respCode, handle, requestCallback);
    }

    /**
     * Transfer callback to subClass.
     *
     * @param callback callback
     */
    public void setRequestCallback(RequestCallback callback) {
        // The weak reference is dereferenced at once, so the field holds an ordinary strong
        // reference to the callback.
        WeakReference<RequestCallback> weakReference = new WeakReference<RequestCallback>(callback);
        requestCallback = weakReference.get();
    }

    /**
     * Reports a success span first, then passes the response data to the callback, or null when
     * the response or its data is missing. With no callback, only the span is reported.
     */
    public void onSuccess(HttpResponse root, RequestCallback callback) {
        generateSpanSuccess();
        if (callback != null) {
            if (root == null || root.getData() == null) {
                callback.onSuccess(null);
            } else {
                callback.onSuccess(root.getData());
            }
        }
    }

    /**
     * Sets the callback held by the given reference.
     *
     * @param callback callback
     */
    public void setRequestCallback(WeakReference<RequestCallback> callback) {
        // Takes whatever the reference holds now. If the reference has been cleared, the callback
        // becomes null and results are only traced.
        requestCallback = callback.get();
    }

    /**
     * Transfer fail info to subClass.
     *
     * @param respCode error code
     * @param handle   error info
     * @param callback subClass
     */
    public <T> void onFail(int respCode, T handle, RequestCallback callback) {
        // Reports a failed span with the response code, then gives the callback the handle's
        // toString, or an empty string when the handle is null.
        generateSpanFail(respCode);
        if(callback != null){
            callback.onFail(respCode, handle == null ? "" : handle.toString());
        }
    }

    public int getRequestId() {
        return requestId;
    }


    /**
     * Returns this so the call can be chained.
     */
    public BaseRequest2 setRequestId(int requestId) {
        this.requestId = requestId;
        return this;
    }
}
