/*
 * Listener that keeps the analytics object and the Context it was built with, both fixed at
 * construction; it receives a String result through listener, whose body is declared native.
 */
package com.jallevio.client.login.utils;

import android.content.Context;

import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.monitor.HiAnalyLogin;

class LoginUtil$1 implements CallBackListener<String> {
    public final HiAnalyLogin val$analyticsContent;

    public final Context val$context;

    public LoginUtil$1(HiAnalyLogin analyticsContent, Context context) {
        val$analyticsContent = analyticsContent;
        val$context = context;
    }

    @Override
    public native void listener(String result);
}
