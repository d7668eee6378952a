/*
 * Stand-in for the HMS account kit's entry (com.huawei.hms.support.hwid.HuaweiIdAuthManager, Huawei
 * SDK, not served): gives the sign-in service for a request.
 */
package com.huawei.hms.support.hwid;

import android.content.Context;

import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public class HuaweiIdAuthManager {
    public static HuaweiIdAuthService getService(Context context, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService(context, params);
    }
}
