/*
 * Records the push token only for a user whose encrypted "uid" preference is non-empty. It does
 * this by starting a PushTokenTask on a background thread through ThreadUtils; with no stored uid,
 * nothing runs.
 */
package com.jallevio.client.common.manager;

import android.content.Context;
import android.text.TextUtils;

import o.PushTokenTask;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import o.ThreadUtils;

/**
 * PushTokenManager 记录 PushToken
 *
 */
public class PushTokenManager {
    public static final int INTERVAL_TIME = 500;

    /**
     * 注册token
     *
     * @param pContext Context
     */
    public static void recordPushToken(Context pContext) {
        String cUid = SharedPerformanceManager.getInstance(pContext).getEncryptString("uid", "");
        if (!TextUtils.isEmpty(cUid)) {
            ThreadUtils.startThread(new PushTokenTask(pContext));
        }
    }
}
