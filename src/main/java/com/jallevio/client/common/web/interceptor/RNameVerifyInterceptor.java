/*
 * Detects real-name verification URLs and reports them as intercepted, but only when no lite
 * session is needed and BaseUtils.isHwidInstalled is true. onUrlLoaded starts
 * RNameVerifyTempActivity for a result with request code 665.
 */
package com.jallevio.client.common.web.interceptor;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.jallevio.client.common.fragment.RNameVerifyTempActivity;
import com.jallevio.client.framework.constant.TargetRoute;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.utils2.LiteSDKUtils;
import com.jallevio.client.framework.web.BaseUrlInterceptor;

/**
 *判断是否是实名认证页面
 *
 */
public class RNameVerifyInterceptor extends BaseUrlInterceptor {

    public Activity activity;

    public RNameVerifyInterceptor(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean interceptUrl(String url) {
        // When a lite session is needed, this returns false before anything else, so even the base
        // check is skipped.
        if (TextUtils.isEmpty(url) || LiteSDKUtils.isLiteSessionNeeded()) {
            return false;
        }
        if (isRealNameAuthUrl(url) && BaseUtils.isHwidInstalled()){
            return true;
        }
        return super.interceptUrl(url);
    }

    /**
     * Accepts four forms: the verify URL exactly, the verify URL with a query string, the
     * alternate verify URL exactly (it has no query form), or a URL that FilterUtil matches as a
     * route on the route base targeting REAL_NAME_AUTH. The route match is computed first, even
     * when a string test would already succeed.
     */
    public final boolean isRealNameAuthUrl(String url) {
        boolean matches = FilterUtil.matchesTargetRoute(url, URLConstants.getRouteBaseUrl(), TargetRoute.REAL_NAME_AUTH.getValue());
        return URLConstants.getRealNameVerifyUrl().equals(url) || url.startsWith(URLConstants.getRealNameVerifyUrl() + "?")
                || URLConstants.getRealNameVerifyAltUrl().equals(url) || matches;
    }

    @Override
    public void onUrlLoaded(String url) {
        Intent intent = new Intent(activity, RNameVerifyTempActivity.class);
        // The starting activity receives this flow's result under request code 665.
        ActivitySkipUtils.startActivityForResultSafely(activity, intent, 665);
    }
}
