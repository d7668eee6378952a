package com.jallevio.client.framework.login;

/**
 * 自动登录的回调
 *
 */
public interface ILoginCallback {
    /**
     * 自动登录结果
     *
     * @param isLogin false为未登录, 反之为已登录
     */
    void onLoginResult(boolean isLogin);
}
