// Stand-in for the old HwID account SDK com.huawei.cloudservice.CloudAccountManager: the same account
// requests as CloudAccount, plus the verified phone or e-mail query; with no account service on a
// plain host each ends in the handler's onError.
package com.huawei.cloudservice;

import android.content.Context;
import android.os.Bundle;

public class CloudAccountManager {
    public static boolean checkIsInstallHuaweiAccount(Context context) {
        return CloudAccount.checkIsInstallHuaweiAccount(context);
    }

    public static void initial(Context context, Bundle bundle, CloudRequestHandler handler) {
        CloudAccount.initial(context, bundle, handler);
    }

    public static void getAccountsByType(Context context, String appId, Bundle bundle, LoginHandler handler) {
        CloudAccount.getAccountsByType(context, appId, bundle, handler);
    }

    public static void logoutHwIDByUserID(Context context, String userId, CloudRequestHandler handler,
            Bundle bundle) {
        CloudAccount.logoutHwIDByUserID(context, userId, handler, bundle);
    }

    public static void getVerifiedPhoneOrEmail(Context context, String userId, CloudRequestHandler handler,
            Bundle bundle) {
        CloudAccount.fail(handler);
    }
}
