/*
 * Starts an asynchronous silent account sign-in and hands its boolean result to the given
 * callback.
 */
package com.jallevio.client.framework.login;

/**
 * 自动登录
 *
 */
public class LoginStatusByAccounts {
    /**
     * 调用自动登录
     *
     * @param loginCallback 登录回调
     */
    public void queryLoginStatus(ILoginCallback loginCallback) {
        NativeLoginManager.getInstance().checkSilentLogin(loginCallback);
    }
}
