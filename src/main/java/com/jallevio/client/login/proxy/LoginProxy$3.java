/*
 * Task callback that keeps a context, a preference manager and a boolean flag passed in at
 * construction. Its error and result handlers are both native, so these final fields are the only
 * Java-side state available to them.
 */
package com.jallevio.client.login.proxy;

import android.content.Context;

import com.jallevio.client.common.entities.ResponseBean;

import com.jallevio.client.framework.callback.ITaskDataCallBack;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

class LoginProxy$3 implements ITaskDataCallBack {
    public final Context val$context;
    public final SharedPerformanceManager val$mSharedPfManager;
    public final boolean val$withHms;

    public LoginProxy$3(Context context, SharedPerformanceManager sharedPfManager, boolean withHms) {
        val$context = context;
        val$mSharedPfManager = sharedPfManager;
        val$withHms = withHms;
    }

    @Override
    public native void onError();

    @Override
    public native void postResult(ResponseBean response);
}
