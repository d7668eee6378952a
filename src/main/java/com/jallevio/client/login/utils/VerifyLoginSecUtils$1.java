/*
 * Task callback bound to a VerifyLoginSecUtils instance and the Activity it was created for;
 * postResult receives a ResponseBean and onError signals failure, both with native bodies.
 */
package com.jallevio.client.login.utils;

import android.app.Activity;

import com.jallevio.client.common.entities.ResponseBean;

import com.jallevio.client.framework.callback.ITaskDataCallBack;

class VerifyLoginSecUtils$1 implements ITaskDataCallBack {
    public final Activity val$activity;

    public final VerifyLoginSecUtils this$0;

    public VerifyLoginSecUtils$1(VerifyLoginSecUtils utils, Activity activity) {
        this$0 = utils;
        val$activity = activity;
    }

    @Override
    public native void postResult(ResponseBean response);

    @Override
    public native void onError();
}
