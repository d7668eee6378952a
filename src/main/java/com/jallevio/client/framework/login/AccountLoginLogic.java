/*
 * Checks whether the stored account is still logged in and reports the result to a LoginCallBack,
 * together with the resultCode given at construction. checkLoginStatus either submits a status
 * request or answers false at once. MemberStatusCallBack is an inner class that shares the outer
 * loginStatus, callBack and resultCode. It compares the response's user id with the stored uid,
 * saves the outcome as session_state and notifies callBack.
 */
package com.jallevio.client.framework.login;

import android.content.Context;

import com.android.logmaker.LogMaker;
import com.huawei.jallevio.network.HttpManager;
import com.jallevio.client.common.entities.ResponseBean;
import com.huawei.jallevio.data.bean.MemberStatusResBean;
import com.jallevio.client.framework.callback.ITaskDataCallBack;
import com.jallevio.client.framework.runnable.LoginRequest;
import com.jallevio.client.framework.runnable.LoginStatusRequest;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;

/**
 * account login process
 *
 */
public class AccountLoginLogic {
    public LoginCallBack callBack;
    public boolean loginStatus;
    public int resultCode;

    public AccountLoginLogic(LoginCallBack callBackArg, int resCode) {
        this.callBack = callBackArg;
        this.resultCode = resCode;
    }

    /**
     * check login state : request the server when network and account info are available,
     * otherwise report not logged in
     * @param context context
     * @param taskCallBack callback of the login status request
     */
    public void checkLoginStatus(Context context, ITaskDataCallBack taskCallBack) {
        // All three conditions must hold: the network is available and both the encrypted euid and
        // uid preferences are non-empty; otherwise callBack gets false at once and nothing is
        // saved.
        if (BaseUtils.isNetworkAvailable(context)
                && !SharedPerformanceManager.getInstance(context).getEncryptString("euid", "").isEmpty()
                && !SharedPerformanceManager.getInstance(context).getEncryptString("uid", "").isEmpty()) {
            LoginRequest request = new LoginStatusRequest(taskCallBack, context);
            HttpManager.submit(request.prepareRequest(), request.getHttpCallback());
            return;
        }
        callBack.onResult(false, resultCode);
    }

    public class MemberStatusCallBack implements ITaskDataCallBack {
        public Context context;

        public MemberStatusCallBack(Context context) {
            this.context = context;
        }

        /**
         * Returns true only when the response is a MemberStatusResBean and no uid is stored; it
         * then saves session_state false itself, and handleResponse returns without notifying
         * callBack.
         */
        public final boolean checkMemberStatus(ResponseBean response) {
            LogMaker.Companion.error("AccountLoginLogic", "reciver response" + response.isSuccess());
            // Any other response type leaves loginStatus at its previous value, which is false on
            // a fresh instance, and that value is then saved and reported.
            if (response instanceof MemberStatusResBean) {
                MemberStatusResBean memberResBean = (MemberStatusResBean) response;
                String uuid = SharedPerformanceManager.getInstance(context).
                        getEncryptString("uid", "");
                if (uuid.isEmpty()) {
                    loginStatus = false;
                    SharedPerformanceManager.getInstance(context).putBoolean("session_state", loginStatus);
                    return true;
                }
                if (memberResBean.isSuccess()) {
                    // The account counts as logged in only when the request succeeded and the
                    // returned account's userId equals the stored uid; a missing account or a
                    // different user counts as logged out.
                    if (memberResBean.getAccount() != null && uuid.equals(memberResBean.getAccount().getUserId())) {
                        LogMaker.Companion.info("AccountLoginLogic", "loginStatus is true ");
                        loginStatus = true;
                    } else {
                        loginStatus = false;
                    }
                } else {
                    loginStatus = false;
                }
            }
            return false;
        }

        @Override
        public void postResult(ResponseBean responseBean) {
            // A null response is ignored here, so neither session_state nor callBack is touched;
            // the null branch in handleResponse runs only when that method is called directly.
            if (responseBean != null) {
                LogMaker.Companion.error("AccountLoginLogic", "post response" + responseBean.isSuccess());
                handleResponse(responseBean);
            }
        }

        public void handleResponse(ResponseBean responseBean){
            if (responseBean != null) {
                if (checkMemberStatus(responseBean)) {
                    return;
                }
            } else {
                loginStatus = false;
            }

            LogMaker.Companion.info("AccountLoginLogic", "save loginstate loginStatus " + loginStatus);
            SharedPerformanceManager.getInstance(context).putBoolean("session_state", loginStatus);
            if (callBack != null) {
                callBack.onResult(loginStatus, resultCode);
            }
        }

        /**
         * Errors report not logged in to callBack, as checkLoginStatus does without network;
         * session_state is not written.
         */
        @Override
        public void onError() {
            if (callBack != null) {
                callBack.onResult(false, resultCode);
            }
        }
    }

    /**
     * The callback is tied to this instance, so its results update this loginStatus and reach this
     * callBack with this resultCode.
     */
    public MemberStatusCallBack createMemberStatusCallBack(Context context) {
        return new MemberStatusCallBack(context);
    }

    /**
     * callback of login
     *
     */
    public interface LoginCallBack {
        /**
         * onResult
         * @param loginStatus login state
         * @param resultCode code
         */
        void onResult(boolean loginStatus, int resultCode);
    }
}
