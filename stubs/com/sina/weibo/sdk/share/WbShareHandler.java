// Stand-in for the Weibo 4.x share handler (com.sina.weibo.sdk.share.WbShareHandler): hands on to the
// served Weibo 11.x IWBAPI, registered with the AuthInfo given to WbSdk.install.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

public class WbShareHandler {
    private final Activity activity;
    private final IWBAPI api;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
        this.api = WBAPIFactory.createWBAPI(activity);
    }

    public void registerApp() {
        api.registerApp(activity, WbSdk.getAuthInfo());
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        api.shareMessage(activity, message, clientOnly);
    }

    public void doResultIntent(Intent data, WbShareCallback callback) {
        api.doResultIntent(data, callback);
    }
}
