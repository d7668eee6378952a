/*
 * Uploads the push token for a signed-in user. Without a stored "uid" nothing happens. Otherwise a
 * PushTokenRunnable is started through BaseHttpManager.startThread, unless BaseUtils.isRepeatClick
 * reports a repeat, in which case the whole call is retried after 500 ms on the main looper.
 */
package com.jallevio.client.framework.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jallevio.client.framework.base.BaseHttpManager;
import com.jallevio.client.framework.utils.BaseUtils;

import com.jallevio.client.framework.runnable.PushTokenRunnable;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

public class PushTokenManager {

    public static final int INTERVAL_TIME = 500;

    public static void recordPushToken(final Context context) {
        SharedPerformanceManager spmInstance = SharedPerformanceManager.getInstance(context);
        final String uid = spmInstance.getEncryptString("uid", "");
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // Each retry re-enters recordPushToken, so uid is read again, and the loop ends once uid
        // is empty or the check no longer reports a repeat.
        if (BaseUtils.isRepeatClick(500, 36)) {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recordPushToken(context);
                }
            }, 500);
        } else {
            BaseHttpManager.startThread(new PushTokenRunnable(context));
        }

    }
}
