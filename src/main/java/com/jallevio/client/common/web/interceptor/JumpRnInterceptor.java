/*
 * Offers each URL to PageUtils.jumpIfNative as host, path and full text. If that returns true, the
 * URL counts as intercepted; otherwise the base interceptor decides. onUrlLoaded only logs.
 */
package com.jallevio.client.common.web.interceptor;

import android.app.Activity;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.utils2.PageUtils;
import com.jallevio.client.framework.utils2.UriUtils;
import com.jallevio.client.framework.web.BaseUrlInterceptor;

/**
 * 判断是否需要端内跳转
 *
 */
public class JumpRnInterceptor extends BaseUrlInterceptor {

    public Activity activity;

    public JumpRnInterceptor(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean interceptUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Whatever jumpIfNative does happens here, inside interceptUrl itself. onUrlLoaded adds no
        // navigation of its own.
        boolean isNativeRedirect = PageUtils.jumpIfNative(activity, UriUtils.getHost(url), UriUtils.getPath(url), url);
        if (isNativeRedirect) {
            return true;
        }
        return super.interceptUrl(url);
    }

    @Override
    public void onUrlLoaded(String url) {
        LogMaker.Companion.info("JumpRnInterceptor", "onProceed");
    }
}
