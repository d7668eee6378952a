/*
 * Static entry points that hand a BaseRequest to HttpManager. Each request-taking variant may
 * first replace the request's callback, with a direct one, a weak reference, null, or none at all.
 * It then passes the HttpRequest from getHttpRequest, with the request itself as the HttpCallback.
 * start methods call submit, cancel methods call enqueue, requestSync calls executeSync and the
 * progress variants call upload or uploadFiles. Each one does nothing, or returns null, for a null
 * request.
 */
package com.huawei.jallevio.data;

import android.content.Context;

import com.huawei.jallevio.data.manager.CartNumberManager;
import com.huawei.jallevio.network.HttpManager;
import com.huawei.jallevio.network.HttpProgressCallback;
import com.huawei.jallevio.network.HttpResponse;
import com.jallevio.client.framework.callback.IRnHttpRequestCallback;
import com.jallevio.client.framework.rn.JallevioRnManager;

import java.lang.ref.WeakReference;

/**
 * 数据管理类
 */
public class JallevioDataManager {

    /**
     * Setting the callback before submission means any earlier callback on the same request no
     * longer gets results.
     */
    public static void startRequest(BaseRequest request, Callback callback) {
        if (request != null) {
            request.setRequestCallback(callback);
            HttpManager.submit(request.getHttpRequest(), request.getHttpCallback());
        }
    }

    /**
     * Keeps whatever callback was set earlier, possibly none.
     */
    public static void startRequestWithCurrentCallback(BaseRequest request) {
        if (request != null) {
            HttpManager.submit(request.getHttpRequest(), request.getHttpCallback());
        }
    }

    public static void startRequestWithWeakCallback(BaseRequest request, WeakReference<Callback> weakReference) {
        if (request != null) {
            request.setRequestCallback(weakReference);
            HttpManager.submit(request.getHttpRequest(), request.getHttpCallback());
        }
    }

    public static void cancelRequest(BaseRequest request) {
        if (request != null) {
            // Clearing the callback first means results reported through this request reach no
            // Callback, though spans are still reported.
            request.setRequestCallback((Callback) null);
            HttpManager.enqueue(request.getHttpRequest(), request.getHttpCallback());
        }
    }

    public static void cancelRequestWithCallback(BaseRequest request, Callback callback) {
        if (request != null) {
            request.setRequestCallback(callback);
            HttpManager.enqueue(request.getHttpRequest(), request.getHttpCallback());
        }
    }

    public static void cancelCurrentRequest(BaseRequest request) {
        if (request != null) {
            HttpManager.enqueue(request.getHttpRequest(), request.getHttpCallback());
        }
    }

    public static void cancelRequestWithWeakCallback(BaseRequest request, WeakReference<Callback> weakReference) {
        if (request != null) {
            request.setRequestCallback(weakReference);
            HttpManager.enqueue(request.getHttpRequest(), request.getHttpCallback());
        }
    }

    /**
     * 同步获取数据
     */
    public static HttpResponse requestSync(BaseRequest baseRequest) {
        if (baseRequest != null) {
            // No HttpCallback is passed here, so the request's stored callback is not used;
            // getHttpRequest may also yield null if beforeRequest refuses.
            return HttpManager.executeSync(baseRequest.getHttpRequest());
        }
        return null;
    }

    /**
     * When the Rn manager signals a request, it refreshes the shopping cart count for the given
     * context; it takes effect only after registerRnHttpCallback.
     */
    public static IRnHttpRequestCallback rnRequestCallback = new IRnHttpRequestCallback() {
        @Override
        public void onRnRequest(Context context) {
            // 购物车数量
            CartNumberManager.getInstance().getShopCartNumber(context);
        }
    };

    public static void registerRnHttpCallback() {
        JallevioRnManager.getInstance().setRnHttpRequestCallback(rnRequestCallback);
    }

    /**
     * 带进度回调的上传（旧版）
     */
    @Deprecated
    public static void startRequestWithProgressLegacy(BaseRequest baseRequest, HttpProgressCallback callback) {
        if (baseRequest != null) {
            HttpManager.upload(baseRequest.getHttpRequest(), callback);
        }
    }

    /**
     * 带进度回调的文件上传
     */
    public static void startRequestWithProgress(BaseRequest baseRequest, HttpProgressCallback callback) {
        if (baseRequest != null) {
            // Passes only the progress callback; the request's own HttpCallback is not handed over
            // on this path.
            HttpManager.uploadFiles(baseRequest.getHttpRequest(), callback);
        }
    }
}
