/*
 * Handles the outcome of an access-token request for one Activity. A usable token moves the flow
 * on to the password check in VerifyLoginSecUtils, and anything else ends it with a failed result.
 */
package com.jallevio.client.login.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.jallevio.data.bean.GetATEntity;

import unnamed.LogManager;
import unnamed.RequestCallback;

class VerifyLoginSecUtils$5 implements RequestCallback<GetATEntity> {
    public final Activity val$activity;

    public final VerifyLoginSecUtils this$0;

    public VerifyLoginSecUtils$5(VerifyLoginSecUtils utils, Activity activity) {
        this$0 = utils;
        val$activity = activity;
    }

    @Override
    public void onSuccess(GetATEntity res) {
        LogManager.LogFacade.logDebug("VerifyLoginSecUtils", "getAtRequest onSuccess");
        // TextUtils.isEmpty treats both null and "" as empty, so a response without a token fails
        // the same way as a null response.
        if (res != null && !TextUtils.isEmpty(res.getAccessToken())) {
            this$0.verifyAccountPassword(val$activity, res.getAccessToken());
        } else {
            LogManager.LogFacade.logDebug("VerifyLoginSecUtils", "getAtRequest res is null");
            // Passes false to notifyResult for the same Activity that started the request.
            this$0.notifyResult(val$activity, false);
        }
    }

    @Override
    public native void onFail(int code, String message);
}
