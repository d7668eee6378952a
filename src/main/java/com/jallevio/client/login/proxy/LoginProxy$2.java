/*
 * Implements NativeLoginManager3's account-ready listener and keeps an activity and a request code
 * captured at creation for its native onReady handler.
 */
package com.jallevio.client.login.proxy;

import android.app.Activity;

import com.jallevio.client.login.manager.NativeLoginManager3;

class LoginProxy$2 implements NativeLoginManager3.OnAccountReadyListener {
    public final Activity val$activity;
    public final int val$requestCode;

    public LoginProxy$2(Activity activity, int requestCode) {
        val$activity = activity;
        val$requestCode = requestCode;
    }

    @Override
    public native void onReady();
}
