// Stand-in for WeChat's legacy SDK factory (com.tencent.mm.sdk.openapi.WXAPIFactory): hands on to
// the served WeChat OpenSDK.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return com.tencent.mm.opensdk.openapi.WXAPIFactory.createWXAPI(context, appId);
    }
}
