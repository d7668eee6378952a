/*
 * Static entry points that connect requests to HttpManager or the data manager. The
 * RequestCallback overloads set the callback on the request first, then pass the request and its
 * HTTP callback to HttpManager.submit or HttpManager.enqueue. The Callback overloads for
 * BaseRequest2 adapt the callback and reuse those paths. The send, post and get helpers only
 * forward to these methods, and the listener methods start uploads with a progress callback.
 */
package unnamed;

import com.huawei.jallevio.network.HttpResponse;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpProgressCallback;

import android.content.Context;

import com.huawei.jallevio.data.BaseRequest;
import com.huawei.jallevio.data.Callback;
import com.huawei.jallevio.data.JallevioDataManager;
import com.huawei.jallevio.data.manager.CartNumberManager;
import com.jallevio.client.framework.callback.IRnHttpRequestCallback;
import com.jallevio.client.framework.rn.JallevioRnManager;

import java.lang.ref.WeakReference;

public class RequestSender {
    /**
     * When registered, each RN HTTP request triggers a refresh of the shopping cart count for the
     * given context.
     */
    public static IRnHttpRequestCallback rnCallback = new IRnHttpRequestCallback() {
        @Override
        public void onRnRequest(Context context) {
            CartNumberManager.getInstance().getShopCartNumber(context);
        }
    };

    /**
     * Http请求 绑定回调.
     *
     */
    public static void attachCallback(BaseRequest2 request, RequestCallback requestCallback) {
        // A null request is ignored silently; no callback is set and nothing is submitted.
        if (request != null) {
            request.setRequestCallback(requestCallback);
            // The callback is set before submitting so the request's HTTP callback can reach it.
            HttpManager.submit(request.getHttpRequest(), request.getHttpCallback());
        }
    }

    /**
     * Http请求 绑定回调.
     */
    public static void attachWeakCallback(BaseRequest2 request, WeakReference<RequestCallback> weakReference) {
        if (request != null) {
            // Passes the WeakReference to the request's own overload instead of a strong callback.
            request.setRequestCallback(weakReference);
            HttpManager.submit(request.getHttpRequest(), request.getHttpCallback());
        }
    }

    /**
     * Http请求 解绑回调.
     */
    public static void detachCallback(BaseRequest2 request) {
        if (request != null) {
            // The callback is cleared first, then the request is still handed to
            // HttpManager.enqueue.
            request.setRequestCallback((RequestCallback) null);
            HttpManager.enqueue(request.getHttpRequest(), request.getHttpCallback());
        }
    }

    /**
     * Http请求 绑定回调后，取消请求.
     *
     */
    public static void attachCallbackAndCancel(BaseRequest2 request, RequestCallback requestCallback) {
        if (request != null) {
            request.setRequestCallback(requestCallback);
            // Sets the callback, then hands the request to HttpManager.enqueue rather than submit;
            // no cancel call is made in this method.
            HttpManager.enqueue(request.getHttpRequest(), request.getHttpCallback());
        }
    }

    /**
     * The same for the data layer's requests, through JallevioDataManager.
     */
    public static void attachCallback(BaseRequest request, Callback requestCallback) {
        // No null check here, unlike the BaseRequest2 overloads.
        JallevioDataManager.startRequest(request, requestCallback);
    }

    public static void attachCallbackAndCancel(BaseRequest request, Callback requestCallback) {
        JallevioDataManager.cancelRequestWithCallback(request, requestCallback);
    }

    /**
     * A data-layer Callback on a BaseRequest2 receives the result unchanged.
     */
    public static void attachCallback(BaseRequest2 request, Callback callback) {
        // The adapted callback takes the same submit path as the RequestCallback overload.
        attachCallback(request, asRequestCallback(callback));
    }

    public static void attachCallbackAndCancel(BaseRequest2 request, Callback callback) {
        attachCallbackAndCancel(request, asRequestCallback(callback));
    }

    private static RequestCallback asRequestCallback(final Callback callback) {
        // A null callback stays null, and one that already implements RequestCallback is reused as
        // is; any other callback is wrapped in an adapter that forwards onSuccess and onFail
        // unchanged.
        if (callback == null || callback instanceof RequestCallback) {
            return (RequestCallback) callback;
        }
        return new RequestCallback() {
            @Override
            public void onSuccess(Object response) {
                callback.onSuccess(response);
            }

            @Override
            public void onFail(int errorCode, String error) {
                callback.onFail(errorCode, error);
            }
        };
    }

    /**
     * Http请求 绑定回调后，取消请求.
     */
    public static void attachWeakCallbackAndCancel(BaseRequest2 request, WeakReference<RequestCallback> weakReference) {
        if (request != null) {
            request.setRequestCallback(weakReference);
            HttpManager.enqueue(request.getHttpRequest(), request.getHttpCallback());
        }
    }

    /**
     * Http请求 获取Response.
     *
     */
    public static HttpResponse getResponse(BaseRequest2 request) {
        if (request != null) {
            // Returns whatever HttpManager.executeSync gives back, or null for a null request.
            return HttpManager.executeSync(request.getHttpRequest());
        }
        return null;
    }

    /**
     * 直接请求.
     *
     */
    public static void execute(BaseRequest2 request) {
        if (request != null) {
            // Leaves the request's current callback untouched, so any callback set earlier still
            // receives the result.
            HttpManager.submit(request.getHttpRequest(), request.getHttpCallback());
        }
    }


    /**
     * Http请求 取消请求.
     *
     */
    public static void cancel(BaseRequest2 request) {
        if (request != null) {
            // Uses the same enqueue call as the attach-and-cancel methods, without changing the
            // callback.
            HttpManager.enqueue(request.getHttpRequest(), request.getHttpCallback());
        }
    }

    /**
     * Http请求 绑定回调后发送. send, sendAsync and post go out as a POST, whose body carries the
     * request's parameters; get as a GET, which carries only its url (as attachCallbackAndCancel
     * and attachCallback do).
     */
    public static void sendAsync(BaseRequest2 request, RequestCallback requestCallback) {
        // sendAsync, send and post all forward to attachCallbackAndCancel and behave the same; get
        // forwards to attachCallback.
        attachCallbackAndCancel(request, requestCallback);
    }

    public static void send(BaseRequest2 request, RequestCallback requestCallback) {
        attachCallbackAndCancel(request, requestCallback);
    }

    public static void post(BaseRequest2 request, RequestCallback requestCallback) {
        attachCallbackAndCancel(request, requestCallback);
    }

    public static void get(BaseRequest2 request, RequestCallback requestCallback) {
        attachCallback(request, requestCallback);
    }

    /**
     * The same for the data layer's requests, through JallevioDataManager: cancelRequestWithCallback
     * hands the request to HttpManager.enqueue (POST), startRequest to HttpManager.submit (GET).
     */
    public static void sendAsync(BaseRequest request, Callback requestCallback) {
        // sendAsync, send and post all call cancelRequestWithCallback; only get calls
        // startRequest.
        JallevioDataManager.cancelRequestWithCallback(request, requestCallback);
    }

    public static void send(BaseRequest request, Callback requestCallback) {
        JallevioDataManager.cancelRequestWithCallback(request, requestCallback);
    }

    public static void post(BaseRequest request, Callback requestCallback) {
        JallevioDataManager.cancelRequestWithCallback(request, requestCallback);
    }

    public static void get(BaseRequest request, Callback requestCallback) {
        JallevioDataManager.startRequest(request, requestCallback);
    }

    /**
     * rn回调
     */
    public static void registerRnCallback() {
        // Replaces the callback registered on the JallevioRnManager singleton. Repeated calls
        // register the same rnCallback instance.
        JallevioRnManager.getInstance().setRnHttpRequestCallback(rnCallback);
    }


    /**
     * 下载文件功能
     */
    @Deprecated
    public static void addListener(BaseRequest2 request, HttpProgressCallback downloadCallback) {
        if (request != null) {
            // Both addListener overloads call HttpManager.upload with the progress callback and
            // ignore null requests.
            HttpManager.upload(request.getHttpRequest(), downloadCallback);
        }
    }

    public static void addListener(BaseRequest request, HttpProgressCallback downloadCallback) {
        if (request != null) {
            HttpManager.upload(request.getHttpRequest(), downloadCallback);
        }
    }

    public static void setListener(BaseRequest2 request, HttpProgressCallback downloadCallback) {
        if (request != null) {
            // Uses uploadFiles rather than upload, again only for a non-null request.
            HttpManager.uploadFiles(request.getHttpRequest(), downloadCallback);
        }
    }
}
