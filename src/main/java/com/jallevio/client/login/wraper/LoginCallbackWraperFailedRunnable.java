/*
 * Captures a wrapper, an error code and a message so that a failure report can run later as a
 * Runnable, such as on another thread.
 */
package com.jallevio.client.login.wraper;

class LoginCallbackWraperFailedRunnable implements Runnable {
    final LoginCallbackWraper loginCallbackWraper;
    final int errorCode;
    final String errorMsg;

    LoginCallbackWraperFailedRunnable(LoginCallbackWraper loginCallbackWraper, int errorCode,
        String errorMsg) {
        this.loginCallbackWraper = loginCallbackWraper;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    @Override
    public native void run();
}
