/*
 * Entry point that builds a WeLinkAuthApi; create defaults to production, while
 * createWithEnvironment lets callers pick the environment, which the constructor stores globally.
 */
package com.huawei.works.auths;

import android.content.Context;
import android.util.Log;

import com.huawei.works.auths.constants.Constants;

public class WeLinkAuthApiFactory {

    public static IWeLinkAuthApi create(Context context) {
        return createWithEnvironment(context, Constants.ENV_PRODUCTION);
    }

    public static IWeLinkAuthApi createWithEnvironment(Context context, int environment) {
        Log.d("WLAPIFactory", "createWeLinkAuthApi, environment " + environment);
        return new WeLinkAuthApi(context, environment);
    }

}
