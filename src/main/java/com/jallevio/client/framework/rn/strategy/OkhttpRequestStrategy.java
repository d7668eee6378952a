/*
 * Sends React Native network requests through HttpClient. request records a start time, lets the
 * base class fill its fields, wraps the call in a GeneralRequest and dispatches it as POST or GET.
 * The GeneralRequest's span id is handed to the base class.
 */
package com.jallevio.client.framework.rn.strategy;

import android.content.Context;

import com.jallevio.client.framework.runnable.GeneralRequest;
import com.jallevio.client.rn.network.IRnDataProcess;
import com.jallevio.client.rn.network.IRnNetwork;

import java.util.Map;

import unnamed.DbCacheCallback;
import unnamed.HttpClient;

/**
 * Okhttp网络拉取策略
 *
 */
public class OkhttpRequestStrategy extends RNRequestStrategy {
    private static final String TAG = "OkhttpRequestStrategy";

    public OkhttpRequestStrategy() {
    }

    public OkhttpRequestStrategy(Context context, IRnDataProcess rnDataProcess) {
        super(context, rnDataProcess);
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public void request(String url, Map<String, Object> data, IRnNetwork.IRnNetworkCallback callback) {
        // The same start time goes into the GeneralRequest, so both sides measure from one origin.
        mStartTime = System.currentTimeMillis();
        // Must come first, because the lines below read mMethod, mNeedDbCache and mCallback.
        initFields(url, data, callback);
        GeneralRequest generalRequest = new GeneralRequest(mContext, data, url, mStartTime);
        setSpanId(generalRequest.getSpanId());
        // With DB caching on, the caller's callback is wrapped in DbCacheCallback together with
        // the request and method. Otherwise it receives responses directly.
        generalRequest.setRequestCallback(mNeedDbCache ?
                new DbCacheCallback(generalRequest, mMethod, mCallback) : mCallback);
        // The check ignores case, and any other method, including null, is sent as GET.
        if ("post".equalsIgnoreCase(mMethod)) {
            HttpClient.post(generalRequest.getHttpRequest(), generalRequest.getHttpCallback());
        } else {
            HttpClient.get(generalRequest.getHttpRequest(), generalRequest.getHttpCallback());
        }
    }
}
