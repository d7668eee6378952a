/*
 * Request callback tied to an outer LoginProxy$2 instance; both its success and its failure
 * handling are native.
 */
package com.jallevio.client.login.proxy;

import unnamed.RequestCallback;

class LoginProxy$2$1 implements RequestCallback {
    public final LoginProxy$2 this$0;

    public LoginProxy$2$1(LoginProxy$2 outer) {
        this$0 = outer;
    }

    @Override
    public native void onFail(int errorCode, String errMsg);

    @Override
    public native void onSuccess(Object response);
}
