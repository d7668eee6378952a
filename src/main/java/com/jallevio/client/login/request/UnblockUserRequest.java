/*
 * Request holding an id token passed in at construction. beforeRequest, onSuccess and onFail are
 * native, so the request content and the reply handling live there rather than in Java.
 */
package com.jallevio.client.login.request;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import unnamed.BaseRequest2;
import unnamed.RequestCallback;

public class UnblockUserRequest extends BaseRequest2
{

    private String idToken;

    public UnblockUserRequest(String idToken) {
        this.idToken = idToken;
    }

    @Override
    public native boolean beforeRequest(HttpRequest request, RequestCallback callback);

    @Override
    public native void onSuccess(HttpResponse response);

    @Override
    public native void onFail(int errorCode, Object data);

}
