/*
 * Second password-check result handler, shaped like VerifyLoginSecUtils$2: it holds the creating
 * VerifyLoginSecUtils and an Activity, and onResult is declared native.
 */
package com.jallevio.client.login.utils;

import android.app.Activity;

import com.huawei.hwidauth.api.ChkUserPasswordResult;
import com.huawei.hwidauth.api.ResultCallBack;

class VerifyLoginSecUtils$6 implements ResultCallBack<ChkUserPasswordResult> {
    public final Activity val$activity;

    public final VerifyLoginSecUtils this$0;

    public VerifyLoginSecUtils$6(VerifyLoginSecUtils utils, Activity activity) {
        this$0 = utils;
        val$activity = activity;
    }

    @Override
    public native void onResult(ChkUserPasswordResult result);
}
