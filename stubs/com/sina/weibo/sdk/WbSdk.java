// Stand-in for the Weibo 4.x SDK's set-up call (com.sina.weibo.sdk.WbSdk), which the served Weibo
// 11.x SDK no longer has: keeps the app's AuthInfo for SsoHandler and WbShareHandler, which hand on
// to the served SDK.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    private static AuthInfo authInfo;

    public static void install(Context context, AuthInfo info) {
        authInfo = info;
    }

    /** The AuthInfo given to install, or null before it. */
    public static AuthInfo getAuthInfo() {
        return authInfo;
    }
}
