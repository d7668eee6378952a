/*
 * Contract for sending authorization requests, routing returned intents to a handler, and checking
 * whether the target app is installed and supports auth.
 */
package com.huawei.works.auths;

import android.content.Intent;

import com.huawei.works.auths.base.BaseReq;

public interface IWeLinkAuthApi {

    int sendReq(BaseReq req);

    boolean handleIntent(Intent intent, IApiEventHandler eventHandler);

    boolean isWeLinkSupportAuth();

    boolean isWeLinkInstalled();

}
