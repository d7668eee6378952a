// Stand-in for the old HwID account SDK com.huawei.cloudservice.CloudAccount: a signed-in account and
// the SDK's account requests. The requests go to the HwID account app's service, which a plain host
// has none of: nobody is signed in (no account for any user id), and each request ends on the main
// thread in the handler's onError with ERROR_SERVICE_UNAVAILABLE, the code the app reads as "the
// account service can't be bound".
package com.huawei.cloudservice;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hwid.core.helper.handler.ErrorStatus;

/**
 * Behaves as if no account service can be reached: hasLoginAccount gives false and
 * getCloudAccountByUserID gives null. Each request given a non-null handler posts onError to the
 * main looper, so the handler runs only after the caller has returned. An instance only reads back
 * its Bundle, where a null Bundle becomes an empty one, and getSiteId gives 0 when no siteId is
 * stored.
 */
public class CloudAccount {
    public static final int ERROR_SERVICE_UNAVAILABLE = 40;

    static final String ACCOUNT_PACKAGE = "com.huawei.hwid";

    private static final String UNAVAILABLE_REASON = "account service unavailable";

    private final Bundle accountInfo;

    public CloudAccount(Bundle accountInfo) {
        this.accountInfo = accountInfo == null ? new Bundle() : accountInfo;
    }

    public static boolean checkIsInstallHuaweiAccount(Context context) {
        try {
            context.getPackageManager().getPackageInfo(ACCOUNT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean hasLoginAccount(Context context) {
        return false;
    }

    public static CloudAccount getCloudAccountByUserID(Context context, String userId) {
        return null;
    }

    public static void clearAccountData(Context context) {
    }

    public static void initial(Context context, Bundle bundle, CloudRequestHandler handler) {
        fail(handler);
    }

    public static void getAccountsByType(Context context, String appId, Bundle bundle, final LoginHandler handler) {
        if (handler != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    handler.onError(new ErrorStatus(ERROR_SERVICE_UNAVAILABLE, UNAVAILABLE_REASON));
                }
            });
        }
    }

    public static void logoutHwIDByUserID(Context context, String userId, CloudRequestHandler handler,
            Bundle bundle) {
        fail(handler);
    }

    public static void serviceTokenAuth(Context context, String appId, String serviceToken, int siteId,
            CloudRequestHandler handler) {
        fail(handler);
    }

    static void fail(final CloudRequestHandler handler) {
        if (handler != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    handler.onError(new ErrorStatus(ERROR_SERVICE_UNAVAILABLE, UNAVAILABLE_REASON));
                }
            });
        }
    }

    public void getUserInfo(Context context, String queryRange, CloudRequestHandler handler) {
        fail(handler);
    }

    public void logout(Context context) {
        accountInfo.clear();
    }

    public Bundle getAccountInfo() {
        return accountInfo;
    }

    public String getAccountName() {
        return accountInfo.getString("accountName");
    }

    public String getUserId() {
        return accountInfo.getString("userId");
    }

    public String getServiceToken() {
        return accountInfo.getString("serviceToken");
    }

    public String getAuthToken() {
        return accountInfo.getString("authToken");
    }

    public int getSiteId() {
        return accountInfo.getInt("siteId");
    }

    public String getDeviceId() {
        return accountInfo.getString("deviceId");
    }

    public String getDeviceType() {
        return accountInfo.getString("deviceType");
    }
}
