/*
 * Handles the result of stLogin's service-token exchange. A successful exchange continues to the
 * WebView login through message 13 on the manager's handler, but only while uid, authToken and
 * accountName are still saved; an error, a null result, isSuccess false or any missing value falls
 * back to a full accountLogin.
 */
package com.jallevio.client.service;

import android.os.Bundle;

import com.huawei.cloudservice.CloudRequestHandler;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.jallevio.client.utils.Utils;

class StAuthHandler implements CloudRequestHandler {
    private static final String TAG = "AccountManager";
    final LoginManager loginManager;

    StAuthHandler(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onError(ErrorStatus errStatus) {
        Logger.d(TAG, "鉴权失败 " + errStatus.getErrorCode());
        loginManager.accountLogin();
    }

    @Override
    public void onFinish(Bundle result) {
        Logger.d(TAG, "鉴权请求成功");
        if (null != result && (Boolean) result.get("isSuccess")) {
            Logger.d(TAG, "鉴权" + result.get("isSuccess"));
            String userId = loginManager.spManager.getString("uid", "");
            String authToken = loginManager.spManager.getString("authToken", "");
            String accountName = loginManager.spManager.getString("accountName", "");
            // Message 13 reads these same three preferences to build the autoLogin call, so they
            // are checked here before it is sent.
            if (!Utils.isEmpty(userId) && !Utils.isEmpty(authToken) && !Utils.isEmpty(accountName)) {
                Logger.d(TAG, "鉴权登录中");
                loginManager.callbackLoginHandler.sendEmptyMessage(13);
            } else {
                Logger.d(TAG, "鉴权登录未成功");
                loginManager.accountLogin();
            }
        } else {
            loginManager.accountLogin();
        }
    }
}
