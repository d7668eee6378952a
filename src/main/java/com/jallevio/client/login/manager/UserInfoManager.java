/*
 * Holds a process-wide singleton that supplies an access token and a cached account to login code.
 * getAt reads an encrypted refresh token from shared preferences and, when one exists, sends a
 * GetAtRequest, reporting either the access token or an empty string to the listener.
 * queryUserInfo answers null when no user is logged in and returns the cached account when it has
 * one. Otherwise it enqueues a member-status request whose results go to native callbacks. clear
 * drops the cached account, so the next query goes to the network.
 */
package com.jallevio.client.login.manager;

import com.huawei.jallevio.network.HttpManager;

import android.text.TextUtils;

import com.huawei.jallevio.data.bean.GetATEntity;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.common.entities.ResponseBean;
import com.jallevio.client.framework.bean.Account;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.login.request.GetAtRequest;

import com.jallevio.client.framework.callback.ITaskDataCallBack;
import unnamed.LogManager;
import unnamed.LoginUtils;
import unnamed.MemberStatusCallback;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.TracedRequest;

public class UserInfoManager {
    private static final String TAG = "UserInfoManager";
    private Account account;

    private UserInfoManager() {

    }

    public static UserInfoManager getInstance() {
        return MyInstance.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built when MyInstance is first initialized, on the first
     * getInstance call, and JVM class-initialization locking makes that happen once across
     * threads.
     */
    public static class MyInstance {
        private static final UserInfoManager INSTANCE = new UserInfoManager();

        private MyInstance() {
        }
    }

    public void getAt(final com.jallevio.client.framework.service.callback.CallBackListener<String> listener) {
        final SharedPerformanceManager spManager =
            SharedPerformanceManager.getInstance(JallevioFrameworkApplication.getInstance2());
        // The empty default means a missing key and a stored empty token both take the
        // early-return branch below.
        String refreshToken = spManager.getEncryptString("up_lite_rt", "");
        if (TextUtils.isEmpty(refreshToken)) {
            LogManager.getLogger().logInfo(TAG, "getAt rt is null.");
            if (listener != null) {
                listener.listener("");
            }
            return;
        }
        GetAtRequest req = new GetAtRequest(refreshToken);
        // A null response or an empty access token is reported as "", the same as onFail, so
        // callers must treat "" as failure rather than expect null.
        RequestSender.attachCallbackAndCancel(req, new RequestCallback<GetATEntity>() {
            @Override
            public void onSuccess(GetATEntity response) {
                if (response == null || TextUtils.isEmpty(response.getAccessToken())) {
                    if (listener != null) {
                        listener.listener("");
                    }
                } else {
                    if (listener != null) {
                        listener.listener(response.getAccessToken());
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errMsg) {
                if (listener != null) {
                    listener.listener("");
                }
            }
        });
    }

    public void clear() {
        this.account = null;
    }

    /**
     * Synchronized on the singleton, so concurrent callers check and read account one at a time.
     */
    public synchronized void queryUserInfo(CallBackListener<Object> callBack) {
        if (!LoginUtils.isUserLoggedIn(JallevioFrameworkApplication.getInstance2())) {
            if (callBack != null) {
                callBack.listener(null);
            }
            return;
        }

        // The cache is used only when a callback is also given; a cached account with a null
        // callBack still sends a network request.
        if (null != account && null != callBack) {
            callBack.listener(account);

            LogManager.getLogger().logInfo(TAG, "queryUserInfo already has data");
        } else {

            ITaskDataCallBack callback = new ITaskDataCallBack() {
                @Override
                public native void onError();

                @Override
                public native void postResult(ResponseBean response);
            };

            TracedRequest tracedRequest = new MemberStatusCallback(callback, JallevioFrameworkApplication.getInstance2());
            HttpManager.enqueue(tracedRequest.getRequest(), tracedRequest.getListener());
        }
    }
}
