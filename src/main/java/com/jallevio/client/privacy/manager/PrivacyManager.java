/*
 * Decides whether the signed-in user still has to accept the service protocol or privacy
 * statement, and caches agreement versions. checkPrivacy enters queryProtocol. If no sign result
 * is stored, queryProtocol first runs SignInRunnable and then re-enters itself; otherwise it runs
 * QuerySignRunnable. That step stores the push permission, lets mSignOver force a logout when the
 * result is false but signing is required, and tells the caller whether consent is still needed.
 * Flows share the need_sign_protocol and need_sign_privacy_statement flags in default shared
 * preferences. queryAgreementVersion serves versionInfo from memory after the first non-empty
 * fetch.
 */
package com.jallevio.client.privacy.manager;

import com.huawei.jallevio.network.HttpManager;

import android.content.Context;

import com.huawei.jallevio.data.bean.SignInfoBean;
import com.jallevio.client.framework.BaseRequest;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseHttpManager;
import com.jallevio.client.framework.entity.LoginError;
import com.jallevio.client.framework.login.HmiLoginReportUtil;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.privacy.entities.AgreementVersionRes;
import com.jallevio.client.privacy.request.AgreementVersionRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import com.jallevio.client.privacy.request.QuerySignRunnable;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.ClearInfoUtils;
import com.jallevio.client.framework.utils.AppUtils;
import unnamed.LoginComponentUtils;
import unnamed.RequestCallback;
import unnamed.SignOverListener;
import unnamed.SignInRunnable;
import unnamed.SharedMessageStore;
import unnamed.CasLogoutRequest;
import unnamed.RequestSender;
import unnamed.LogManager;

/**
 * 隐私保护规范的中管
 */
public class PrivacyManager {
    /**
     * log tag
     */
    private static final String TAG = "PrivacyManager";

    /**
     * The single instance is created when Holder is first loaded, which happens on the first
     * getInstance call.
     */
    private PrivacyManager() {}

    /**
     * 该内部类用于单例模式的实现
     */
    public static class Holder {
        /**
         * 实例
         */
        private static PrivacyManager instance = new PrivacyManager();
    }

    /**
     * 获取PrivacyManager单例
     *
     * @return PrivacyManager
     */
    public static PrivacyManager getInstance() {
        return Holder.instance;
    }

    /**
     * Cached agreement versions. It is set only in the success callback of AgreementVersionRequest
     * and is never cleared here.
     */
    private List<SignInfoBean> versionInfo;

    /**
     * Maps each agreement type to its matched version and skips null entries; a later entry with
     * the same type replaces an earlier one. An empty or null cache yields null, not an empty map.
     */
    private void agreementCallback(CallBackListener<Map<Integer, String>> callBackListener) {
        if (BaseUtils.isListEmpty(versionInfo)) {
            callBackListener.listener(null);
            return;
        }

        Map<Integer, String> version = new HashMap<>();
        for (int i = 0; i < versionInfo.size(); i++) {
            SignInfoBean info = versionInfo.get(i);
            if (info != null) {
                version.put(info.getAgrType(), info.getMatchedVersion());
            }
        }

        callBackListener.listener(version);
    }

    /**
     * Returns quietly when the result is true or neither need_sign flag is set. Otherwise it
     * reports a logout, posts a LoginError with page -1 on EventBus, and sends a CAS logout. Its
     * completion, success or failure, clears user info and logs out locally.
     */
    private final CallBackListener<Boolean> mSignOver = new CallBackListener<Boolean>() {
        @Override
        public void listener(Boolean isSignSuccess) {
            boolean isNeedSign =
                    SharedPerformanceManager.getDefaultInstance().getBoolean2("need_sign_protocol",
                            false)
                            || SharedPerformanceManager.getDefaultInstance().getBoolean2(
                            "need_sign_privacy_statement", false);
            // 查询服务协议回调返回且用户没签服务协议需要退出登录
            if (isSignSuccess || !isNeedSign) {
                return;
            }

            HmiLoginReportUtil.reportLogout("PrivacyManager checkPrivacy");
            LoginError loginError = new LoginError();
            loginError.setCurrentPage(-1);
            EventBus.getDefault().post(loginError);
            // 退出登录
            loginOutRequest(new CallBackListener<Object>() {
                @Override
                public void listener(Object object) {
                    JallevioFrameworkApplication application =
                            JallevioFrameworkApplication.getInstance2();
                    ClearInfoUtils.clearUserInfo(application);
                    LoginComponentUtils.logout(application);
                }
            });
        }
    };

    private void queryProtocol(String accessToken, final CallBackListener<Boolean> cbListener,
            final boolean needSignResult) {
        final Context context = JallevioFrameworkApplication.getInstance2();
        // Until "sign_result" is stored as true, the sign-in step runs first. On completion it
        // re-enters with needSignResult false, so mSignOver is skipped on that pass.
        if (!SharedPerformanceManager.getDefaultInstance().getBoolean2("sign_result", false)) {
            BaseHttpManager.startThread(new SignInRunnable(context, accessToken, new SignOverListener() {
                @Override
                public void signOver() {
                    queryProtocol(accessToken, cbListener, false);
                }
            }));
            return;
        }

        BaseHttpManager.startThread(
                new QuerySignRunnable(context, accessToken, new CallBackListener<Boolean>() {
                    @Override
                    public void listener(Boolean isLetPush) {
                        // The query result is stored as the push-enabled flag before any callback
                        // runs.
                        SharedMessageStore.getInstance(context).setEnabled(isLetPush);
                        if (needSignResult) {
                            mSignOver.listener(isLetPush);
                        }
                        // The caller gets whether either need_sign flag is set, read after the
                        // query returns, so true means consent must still be given. This differs
                        // from the query result passed to mSignOver.
                        if (cbListener != null) {
                            boolean isNeedSign = SharedPerformanceManager.getDefaultInstance()
                                    .getBoolean2("need_sign_protocol",
                                            false)
                                    || SharedPerformanceManager.getDefaultInstance()
                                    .getBoolean2(
                                            "need_sign_privacy_statement", false);
                            // 是否需要点击同意
                            cbListener.listener(isNeedSign);
                        }
                    }
                }));
    }

    /**
     * query is sign protocol and push
     *
     * @param accessToken access token
     * @param callBackListener is need local callback
     */
    public void checkPrivacy(String accessToken, CallBackListener<Boolean> callBackListener) {
        // A blank token ends with false and starts no request or thread.
        if (BaseUtils.isBlankString(accessToken)) {
            if (callBackListener != null) {
                callBackListener.listener(false);
            }
            return;
        }

        queryProtocol(accessToken, callBackListener, true);
    }

    /**
     * query agreement versions
     *
     * @param callBackListener callback
     */
    public void queryAgreementVersion(CallBackListener<Map<Integer, String>> callBackListener) {
        // With no listener nothing is fetched, so the cache is not filled either.
        if (callBackListener == null) {
            return;
        }
        if (!BaseUtils.isListEmpty(versionInfo)) {
            agreementCallback(callBackListener);
            return;
        }

        BaseRequest baseRequest = new AgreementVersionRequest();
        baseRequest.setRequestCallback(new Callback<AgreementVersionRes>() {
            @Override
            public void onFail(int errorCode, String errorMsg) {
                // On failure the cache stays as it was, so the next call sends the request again.
                callBackListener.listener(null);
                LogManager.Companion.logInfo(TAG, "queryAgreementVersion onFail");
            }

            @Override
            public void onSuccess(AgreementVersionRes agreementVersionRes) {
                // Replaces the cache with whatever the server returned. A null or empty list makes
                // agreementCallback report null, and the next query fetches again.
                versionInfo = agreementVersionRes.getVersionInfo();
                agreementCallback(callBackListener);
            }
        });

        HttpManager.submit(baseRequest.getHttpRequest(),
                baseRequest.getHttpCallback());
    }

    /**
     * make logout network request
     *
     * @param callBack Callback
     */
    private void loginOutRequest(final CallBackListener<Object> callBack) {
        // The listener also runs on failure, with null, so local cleanup happens whichever way the
        // logout ends.
        RequestSender.attachCallbackAndCancel(new CasLogoutRequest(), new RequestCallback() {
            @Override
            public void onFail(int code, String data) {
                LogManager.Companion.logError(TAG, "logout resp code is " + code);
                if (callBack != null) {
                    callBack.listener(null);
                }
            }

            @Override
            public void onSuccess(Object object) {
                LogManager.Companion.logInfo(TAG, "onSuccess");
                if (callBack != null) {
                    callBack.listener(object);
                }
            }
        });
    }
}
