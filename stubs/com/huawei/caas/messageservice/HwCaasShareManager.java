// Stand-in for the Huawei CaaS SDK com.huawei.caas.messageservice.HwCaasShareManager: starts (o) and
// releases (p) the share service of the phone's call app. A plain host has no such service, so a start
// ends in the callback's failure with SERVICE_UNAVAILABLE; a release after it is still reported.
package com.huawei.caas.messageservice;

import android.content.Context;

public class HwCaasShareManager {
    public static final int SERVICE_UNAVAILABLE = -1;

    private static final HwCaasShareManager INSTANCE = new HwCaasShareManager();

    private HwCaasShareCallBack callBack;

    public static HwCaasShareManager n() {
        return INSTANCE;
    }

    public void o(Context context, HwCaasShareCallBack callBack) {
        this.callBack = callBack;
        if (callBack != null) {
            callBack.a(SERVICE_UNAVAILABLE);
        }
    }

    public void p() {
        HwCaasShareCallBack released = callBack;
        callBack = null;
        if (released != null) {
            released.c();
        }
    }
}
