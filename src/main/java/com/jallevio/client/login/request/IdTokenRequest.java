package com.jallevio.client.login.request;

import unnamed.BaseRequest2;
import unnamed.HttpRequest;
import unnamed.HttpResponse2;
import unnamed.RequestCallback;

/**
 * Carries one id token, fixed at construction and never reassigned within this class.
 */
public class IdTokenRequest extends BaseRequest2
{

    private String idToken;

    public IdTokenRequest(String idToken) {
        this.idToken = idToken;
    }

    @Override
    public native boolean beforeRequest(HttpRequest request, RequestCallback callback);

    @Override
    public native void onSuccess(HttpResponse2 response);

    @Override
    public native void onFail(int errorCode, Object data);
}
