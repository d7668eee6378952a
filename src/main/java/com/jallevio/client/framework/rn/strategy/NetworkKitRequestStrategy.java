/*
 * Sends an RN request through the NetworkKit engine and leaves the result to the base class.
 * request first records the start time and calls initFields, which sets mMethod and the other
 * fields that the request and callback read. It then builds the request, stores its id as the
 * trace span id and attaches the shared mCallback.
 */
package com.jallevio.client.framework.rn.strategy;

import android.content.Context;

import com.jallevio.client.rn.network.IRnDataProcess;
import com.jallevio.client.rn.network.IRnNetwork;

import java.util.Map;

import unnamed.GeneralRequest2;
import unnamed.NetworkKitRequestEngine;

/**
 * 使用NetWorkKit進行rn的网络请求
 *
 */
public class NetworkKitRequestStrategy extends RNRequestStrategy {
    private static final String TAG = "NetworkKitRequestStrategy";

    /**
     * constructor
     *
     */
    public NetworkKitRequestStrategy() {
    }

    @Override
    public void request(String url, Map<String, Object> params, IRnNetwork.IRnNetworkCallback rnCallback) {
        mStartTime = System.currentTimeMillis();
        initFields(url, params, rnCallback);
        GeneralRequest2 generalRequest = new GeneralRequest2(mContext, NetworkKitRequestEngine.getInstance().getClient(), url, params, mMethod, mStartTime);
        setSpanId(generalRequest.getRequestId());
        generalRequest.setCallback(mCallback);
        NetworkKitRequestEngine.getInstance().execute(generalRequest.getRequest(),
            generalRequest.getResponseCallback());
    }

    /**
     * constructor
     *
     */
    public NetworkKitRequestStrategy(Context context, IRnDataProcess rnDataProcess) {
        super(context, rnDataProcess);
    }

    @Override
    public int getType() {
        // Returning NETWORKKIT makes the base callback answer RN at the start of onSuccess, before
        // any cache or report work runs.
        return NETWORKKIT;
    }
}
