/*
 * Request built from the refresh token that UserInfoManager.getAt reads from encrypted
 * preferences, and rt holds that token. beforeRequest, onSuccess and onFail are native, so all
 * request building and reply parsing happen there.
 */
package com.jallevio.client.login.request;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import unnamed.BaseRequest2;
import unnamed.RequestCallback;

public class GetAtRequest extends BaseRequest2
{
    private static final int TIME_OUT = 10000;

    private String rt;

    public GetAtRequest(String rt) {
        this.rt = rt;
    }

    @Override
    public native boolean beforeRequest(HttpRequest request, RequestCallback callback);

    @Override
    public native void onSuccess(HttpResponse response);

    @Override
    public native void onFail(int errorCode, Object data);

}
