/*
 * Request callback tied to a LoginManager that only logs on error and ignores results; its
 * constructor is private, so only code inside this class can create one.
 */
package com.jallevio.client.service;

import android.os.Bundle;

import com.huawei.cloudservice.CloudRequestHandler;
import com.huawei.hwid.core.helper.handler.ErrorStatus;

class CloudRequestHandlerImp implements CloudRequestHandler {
    private static final String TAG = "AccountManager";
    final LoginManager loginManager;

    private CloudRequestHandlerImp(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    @Override
    public void onError(ErrorStatus errStatus) {
        Logger.d(TAG, "===get userinfo error===");
    }

    @Override
    public void onFinish(Bundle result) {
    }
}
