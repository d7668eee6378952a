/*
 * Wraps a LoginCallback, reporting success with a source value and failure with an error code and
 * message.
 */
package com.jallevio.client.login.wraper;

import unnamed.LoginCallback;

/**
 * 对传入的LoginCallback进行封装.
 */

public class LoginCallbackWraper {
    private LoginCallback mLoginCallback;

    public LoginCallbackWraper(LoginCallback loginCallback) {
        this.mLoginCallback = loginCallback;
    }

    public native void onSucceed(int from);

    public native void onFailed(int errorCode, String errorMsg);
}
