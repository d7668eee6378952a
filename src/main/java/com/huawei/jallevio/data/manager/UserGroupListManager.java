/*
 * Singleton that refreshes the user's group tags. When no user is logged in, it clears the stored
 * "grouptags" value. Otherwise, it sends a UserGroupListRequest through RequestSender.
 */
package com.huawei.jallevio.data.manager;

import android.content.Context;

import unnamed.LoginUtils;
import unnamed.LogManager;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.UserGroupListRequest;

/**
 * UserGroupListManager
 */
public class UserGroupListManager {
    private static final String TAG = "UserGroupListManager";

    private UserGroupListManager() {
    }

    /**
     * The holder is initialized on the first getInstance call, which makes creation lazy and
     * thread-safe through class loading.
     */
    public static class Holder {
        private static UserGroupListManager instance = new UserGroupListManager();

        private Holder() {
        }
    }

    /**
     * getInstance
     *
     * @return UserGroupListManager
     */
    public static UserGroupListManager getInstance() {
        return Holder.instance;
    }

    /**
     * queryGroupListConfig
     *
     * @param context context
     */
    public void queryGroupListConfig(Context context) {
        LogManager.getInstance().logInfo(TAG, "----queryGroupListConfig----");
        // Logging out resets grouptags to empty, so tags from an earlier login do not remain in
        // preferences, and no request is sent.
        if (!LoginUtils.isUserLoggedIn(context)) {
            LogManager.getInstance().logInfo(TAG, "----not login----");
            SharedPerformanceManager.getDefaultInstance().putEncryptedString("grouptags", "");
            return;
        }

        UserGroupListRequest groupListRequest = new UserGroupListRequest();
        RequestSender.attachCallback(groupListRequest, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onFail(int errCode, String errMsg) {

            }
        });
    }
}
