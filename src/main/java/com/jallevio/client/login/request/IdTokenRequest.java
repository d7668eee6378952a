/*
 * Request carrying an id token supplied at construction. Building the request and handling its
 * reply or failure are all native methods, so the Java side only stores the token.
 */
package com.jallevio.client.login.request;

import com.huawei.jallevio.network.HttpRequest;
import com.huawei.jallevio.network.HttpResponse;

import unnamed.BaseRequest2;
import unnamed.RequestCallback;

public class IdTokenRequest extends BaseRequest2
{

    private String idToken;

    public IdTokenRequest(String idToken) {
        this.idToken = idToken;
    }

    @Override
    public native boolean beforeRequest(HttpRequest request, RequestCallback callback);

    @Override
    public native void onSuccess(HttpResponse response);

    @Override
    public native void onFail(int errorCode, Object data);
}
