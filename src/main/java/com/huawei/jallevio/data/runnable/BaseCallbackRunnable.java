/*
 * Base for runnables that use the xUtils cache callback. Cache hits, successful responses and
 * errors all go to dealHttpResponse, and an error passes null. Cancel and finish only log.
 * Subclasses start their request in httpRequest and interpret the result in dealHttpResponse.
 */
package com.huawei.jallevio.data.runnable;

import android.content.Context;

import com.jallevio.client.service.Logger;

import org.xutils.common.Callback;

public abstract class BaseCallbackRunnable extends BaseRunnable implements Callback.CacheCallback<String> {

    private static final String TAG = "BaseCallbackRunnable";
    /**
     * 3 * 1000 = 3000; protected so subclasses can read it.
     */
    protected static final long HTTP_CACHEMAXAGE = 3 * 1000;

    public BaseCallbackRunnable(Context context, String url) {
        super(context, url);
    }

    public abstract void httpRequest();

    @Override
    public boolean onCache(String result) {
        Logger.i(TAG, "onCache");
        dealHttpResponse(result);
        // Returns true after handling, telling xUtils the cached value was accepted.
        return true;
    }

    @Override
    public void onSuccess(String result) {
        Logger.i(TAG, "onSuccess");
        dealHttpResponse(result);
    }

    @Override
    public void onError(Throwable throwable, boolean isOnCallback) {
        Logger.i(TAG, "onError" + throwable);
        // Passes null, so every dealHttpResponse implementation must treat null as a failed
        // request.
        dealHttpResponse(null);
    }

    @Override
    public void onCancelled(Callback.CancelledException throwable) {
        Logger.i(TAG, "onCancelled" + throwable.toString());
    }

    @Override
    public void onFinished() {
        Logger.i(TAG, "onFinished");
    }

    /**
     * 处理请求后的数据（缓存、网络）
     */
    public abstract void dealHttpResponse(String result);

}
