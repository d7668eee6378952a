// Stand-in for the Weibo 4.x token store (com.sina.weibo.sdk.auth.AccessTokenKeeper): hands on to the
// served Weibo 11.x AccessTokenHelper.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AccessTokenKeeper {
    public static Oauth2AccessToken readAccessToken(Context context) {
        return AccessTokenHelper.readAccessToken(context);
    }

    public static void writeAccessToken(Context context, Oauth2AccessToken token) {
        AccessTokenHelper.writeAccessToken(context, token);
    }
}
