/*
 * Concrete auth API: sendReq delegates to WeLinkAuthReq, handleIntent accepts only intents
 * carrying the expected token and turns command type 1 into a Resp for the handler, and the two
 * checks delegate to Utils. The constructor writes the static Constants.environment, so it must
 * run before any call that resolves the target package name, and the most recently constructed
 * instance decides the environment for all of them.
 */
package com.huawei.works.auths;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.huawei.works.auths.base.BaseReq;
import com.huawei.works.auths.base.WeLinkAuthReq;
import com.huawei.works.auths.constants.Constants;
import com.huawei.works.auths.utils.Utils;

public class WeLinkAuthApi implements IWeLinkAuthApi {

    public final Context context;

    public WeLinkAuthApi(Context context, int environment) {
        this.context = context;
        Constants.environment = environment;
    }

    @Override
    public int sendReq(BaseReq baseReq) {
        return WeLinkAuthReq.sendReq(context, baseReq);
    }

    @Override
    public boolean handleIntent(Intent intent, IApiEventHandler eventHandler) {
        // The expected token is the current environment's package name plus ".openapi.token", so a
        // token built for the other environment fails this check.
        if (!Utils.checkIntentToken(intent, Utils.getWeLinkPackageName() + ".openapi.token")) {
            Log.i("WeLinkApi", "handleIntent fail, intent not from welink msg");
            return false;
        }
        int cmd = intent.getIntExtra("_wlapi_auth_command_type", BaseReq.TYPE_UNKNOWN);
        // command type 1 carries the authorization response
        if (cmd == 1) {
            Bundle bundle = intent.getExtras();
            WeLinkAuthReq.Resp response = new WeLinkAuthReq.Resp(bundle);
            eventHandler.onResp(response);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isWeLinkSupportAuth() {
        return Utils.isWeLinkSupportAuth(context);
    }

    @Override
    public boolean isWeLinkInstalled() {
        return Utils.isWeLinkAppInstalled(context);
    }

}
