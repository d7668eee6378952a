// Stand-in for the Weibo 4.x sign-in handler (com.sina.weibo.sdk.auth.sso.SsoHandler): hands on to
// the served Weibo 11.x IWBAPI, registered with the AuthInfo given to WbSdk.install.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

public class SsoHandler {
    private final Activity activity;
    private final IWBAPI api;

    public SsoHandler(Activity activity) {
        this.activity = activity;
        this.api = WBAPIFactory.createWBAPI(activity);
        api.registerApp(activity, WbSdk.getAuthInfo());
    }

    public void authorize(WbAuthListener listener) {
        api.authorize(activity, listener);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
        api.authorizeCallback(activity, requestCode, resultCode, data);
    }
}
