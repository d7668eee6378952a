/*
 * Reacts to the Huawei ID account-removal broadcast: when the removed user matches the stored uid,
 * it posts an event carrying itself as the AuthCallback. onLoginStatus then clears local login
 * state when told the user is logged out. onLoginStatus does nothing until onReceiveMsg has stored
 * the context and the preference manager it reads.
 */
package com.jallevio.client.base.fragment;

import android.content.Context;
import android.content.Intent;

import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.jallevio.client.framework.entity.LoginEventEntity;
import com.jallevio.client.framework.login.HmiLoginReportUtil;
import com.jallevio.client.login.utils.LoginUtil;

import unnamed.AuthCallback;
import unnamed.CasLogoutRequest;
import unnamed.EventPoster;
import unnamed.LogManager;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

public class AccountReceiver extends SafeBroadcastReceiver implements AuthCallback {
    public SharedPerformanceManager accountManager;
    public Context context;

    /**
     * 退出登录广播的处理
     *
     * @param intent 传入的intent
     */
    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        LogManager.Logger.logInfo("AccountReceiver", "退出登录1");
        if (context == null || intent == null) {
            LogManager.Logger.logInfo("AccountReceiver", "no context or intent");
            return;
        }
        this.context = context;
        accountManager = SharedPerformanceManager.getInstance(context);
        String action = intent.getAction();
        if ("com.huawei.hwid.ACTION_REMOVE_ACCOUNT".equals(action)) {
            String userId = intent.getStringExtra("userId");
            // A missing userId extra makes the comparison below false, so nothing is posted for
            // such broadcasts.
            String uid = accountManager.getEncryptString("uid", "");
            // 判断是否为退出华为账号
            if (uid.equals(userId)) {
                new EventPoster().postEvent(this);
            }
        }
    }

    @Override
    public void onLoginStatus(boolean hasLogin) {
        if (context != null && !hasLogin) {
            LogManager.Logger.logInfo("AccountReceiver", "退出登录校验成功");
            HmiLoginReportUtil.reportLogout("AccountReceiver");
            new LoginEventEntity(211).sendToTarget();
            // Local account data is cleared in both onFail and onSuccess, so the device ends up
            // logged out whether or not the CAS logout request succeeds on the server.
            RequestSender.attachCallbackAndCancel(new CasLogoutRequest(), new RequestCallback() {
                @Override
                public void onFail(int code, String errorMsg) {
                    LoginUtil.clearAccountInfo(context, accountManager, true);
                }

                @Override
                public void onSuccess(Object result) {
                    LoginUtil.clearAccountInfo(context, accountManager, true);
                }
            });

        } else {
            LogManager.Logger.logDebug("AccountReceiver", "getLoginStatus mContext = null || hasLogin = true");
        }
    }
}
