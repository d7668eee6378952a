/*
 * Checks whether the login session is usable for phone binding and always answers through
 * callback.onSuccess with a BindPhoneSession, never onFail. A CAS logout request goes first. If it
 * succeeds, a login with the stored lite refresh token follows, and only a result from that login
 * reports true. A failure at either step reports false.
 */
package com.huawei.jallevio.data.manager;

import com.huawei.jallevio.data.bean.BindPhoneSession;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.common.entities.ResponseBean;

import unnamed.LogManager.Logger;
import unnamed.RefreshTokenLoginRequest;
import unnamed.RequestCallback;
import unnamed.CasLogoutRequest;
import com.jallevio.client.framework.callback.ILiteLoginCallBack;
import unnamed.RequestSender;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

public class BindPhoneManager {
    private static final String TAG = "BindPhoneManager";

    private void casLogoutSucc(final RequestCallback<BindPhoneSession> callback) {
        String refreshToken = SharedPerformanceManager.getInstance((JallevioFrameworkApplication
                .getInstance())).getEncryptString("up_lite_rt", "");
        RefreshTokenLoginRequest request = new RefreshTokenLoginRequest(refreshToken, new ILiteLoginCallBack() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                // A missing or empty stored token is still sent; any error from this login reports
                // the session as not OK.
                callback.onSuccess(new BindPhoneSession(false));
            }

            @Override
            public void postResult(ResponseBean response) {
                callback.onSuccess(new BindPhoneSession(true));
            }
        });

        RequestSender.detachCallback(request);
    }

    public void isSessionOK(final RequestCallback<BindPhoneSession> callback) {
        // With no callback, no request is sent.
        if (null == callback) {
            Logger.e(TAG, "isSessionOK callback is null");
            return;
        }

        CasLogoutRequest request = new CasLogoutRequest();
        RequestSender.attachCallbackAndCancel(request, new RequestCallback() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                callback.onSuccess(new BindPhoneSession(false));
            }

            @Override
            public void onSuccess(Object data) {
                // The refresh-token login runs only after the logout succeeds, so the two requests
                // are strictly sequential.
                casLogoutSucc(callback);
            }
        });
    }
}
