/*
 * Captures a wrapper and the login source value so that a success report can run later as a
 * Runnable.
 */
package com.jallevio.client.login.wraper;

class LoginCallbackWraperSucceedRunnable implements Runnable {
    final LoginCallbackWraper loginCallbackWraper;
    final int from;

    LoginCallbackWraperSucceedRunnable(LoginCallbackWraper loginCallbackWraper, int from) {
        this.loginCallbackWraper = loginCallbackWraper;
        this.from = from;
    }

    @Override
    public native void run();
}
