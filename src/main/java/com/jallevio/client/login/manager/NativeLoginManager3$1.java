/*
 * Handles the result of an access-token request for NativeLoginManager3. A null or empty token
 * goes to getAccessTokenFail. A non-empty token is stored on the owner's local account and success
 * is reported, then the failure counter is cleared and thirdAuthLogin continues the login.
 */
package com.jallevio.client.login.manager;

import android.text.TextUtils;

import com.huawei.jallevio.data.bean.GetATEntity;
import com.jallevio.client.framework.login.HmiLoginReportUtil;

import unnamed.LogManager;
import unnamed.RequestCallback;

class NativeLoginManager3$1 implements RequestCallback<GetATEntity> {
    public final NativeLoginManager3 owner;

    @Override
    public void onSuccess(GetATEntity entity) {
        String res = entity.getAccessToken();
        if (!TextUtils.isEmpty(res)) {
            owner.mLocalAccount.setAcccessToken(res);
            HmiLoginReportUtil.reportLoginSuccess(owner.isSilentLogin, "thirdAuthLogin " + owner.getAtFailTimes);
            // The counter is cleared only after the report, so the report carries the tries that
            // failed before this success, e.g. "thirdAuthLogin 2".
            owner.getAtFailTimes = 0;
            owner.thirdAuthLogin();
        } else {
            LogManager.Logger.info("NativeLoginManager3", "res is null");
            owner.getAccessTokenFail();
        }

    }

    @Override
    public native void onFail(int resultCode, String msg);

    public NativeLoginManager3$1(NativeLoginManager3 owner) {
        this.owner = owner;
    }
}
