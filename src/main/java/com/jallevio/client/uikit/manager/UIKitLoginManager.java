/*
 * Single shared login entry point: getInstance returns the one instance held in Holder, and
 * onStartLogin hands the context and request code to LoginComponentUtils.nativeLoginForResult.
 */
package com.jallevio.client.uikit.manager;

import android.content.Context;

import unnamed.LoginManagerInterface;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;

/**
 *
 * 登录实现实例
 *
 */
public class UIKitLoginManager implements LoginManagerInterface {
    public static class Holder {
        /**
         * The JVM initializes Holder once, on first use, so the instance is created at the first
         * getInstance call and concurrent first calls still get the same object.
         */
        private static UIKitLoginManager instance = new UIKitLoginManager();
    }

    /**
     * UIKitLoginManager 获取实例
     * @return instance
     */
    public static UIKitLoginManager getInstance() {
        return Holder.instance;
    }

    /**
     * 启动登录
     * @param context 上下文
     * @param rquestCode 请求码
     */
    public void onStartLogin(Context context,int rquestCode) {
        LoginComponentUtils.nativeLoginForResult(context, rquestCode);
    }
}
