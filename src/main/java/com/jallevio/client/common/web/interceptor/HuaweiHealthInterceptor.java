/*
 * Treats a URL as intercepted when it is on the filter list, its scheme is "huaweischeme" and
 * AppUtils reports the health app as not installed. Any other URL goes to the base interceptor's
 * check. onUrlLoaded shows a toast whose text comes from the activity's string resources.
 */
package com.jallevio.client.common.web.interceptor;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.jallevio.client.common.R;
import com.jallevio.client.framework.utils.AppUtils;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.web.BaseUrlInterceptor;

public class HuaweiHealthInterceptor extends BaseUrlInterceptor {

    public Activity activity;

    public HuaweiHealthInterceptor(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean interceptUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if (FilterUtil.isInUrlFilterList(url)) {
            // Both tests must pass. A filtered URL with another scheme, or one checked while the
            // app is installed, still goes to the base check.
            if ("huaweischeme".equals(uri.getScheme()) && !AppUtils.isHealthAppInstalled(activity)) {
                return true;
            }
        }
        return super.interceptUrl(url);
    }

    @Override
    public void onUrlLoaded(String url) {
        ToastUtils.getInstance().showJallevioToast(activity, activity.getResources().getString(R.string.jump_huawei_health_toast));
    }
}
