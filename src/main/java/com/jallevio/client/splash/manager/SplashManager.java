/*
 * Thin launcher that hands a SplashRunnable to BaseHttpManager.startThread, passing along the
 * stored context. Ads reach callers through EventBus.
 */
package com.jallevio.client.splash.manager;

import android.content.Context;

import com.ixlavik.framework.base.BaseHttpManager;

/**
 * 开屏页数据获取类
 */
public class SplashManager {
    private Context mContext;

    public SplashManager(Context context) {
        mContext = context;
    }

    /**
     * 加载网络数据
     */
    public void requestSplashAdsNetwork() {
        BaseHttpManager.startThread(new SplashRunnable(mContext));
    }
}
