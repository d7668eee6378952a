/*
 * Login-state listener that stores a context and an activity index at construction for its native
 * listener method, which handles the Boolean result.
 */
package com.jallevio.client.login.proxy;

import android.content.Context;

import com.jallevio.client.framework.service.callback.CallBackListener;

class LoginProxy$1 implements CallBackListener<Boolean> {
    public final Context val$context;
    public final int val$activityIndex;

    public LoginProxy$1(Context context, int activityIndex) {
        val$context = context;
        val$activityIndex = activityIndex;
    }

    @Override
    public native void listener(Boolean isLogin);
}
