/*
 * Starts the splash ads network request in the background by passing the stored Context to a
 * SplashRunnable that BaseHttpManager runs.
 */
package com.huawei.jallevio.data.manager;

import android.content.Context;

import com.jallevio.client.framework.base.BaseHttpManager;

import unnamed.Logger2;
import com.huawei.jallevio.data.runnable.SplashRunnable;

public class SplashManager {
    private static final String TAG = "SplashManager";
    /**
     * The Context is kept for the manager's lifetime and handed to each runnable that
     * requestSplashAdsNetwork creates.
     */
    private Context mContext = null;

    public SplashManager(Context context) {
        mContext = context;
    }

    /**
     * Hands a new SplashRunnable to BaseHttpManager.startThread; no result comes back to the
     * caller.
     */
    public void requestSplashAdsNetwork() {
        Logger2.INSTANCE.d(TAG, "requestSplashAdsNetwork");
        BaseHttpManager.startThread(new SplashRunnable(mContext));
    }
}
