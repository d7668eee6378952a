/*
 * Recognises points-page URLs and reports them as intercepted. onUrlLoaded opens the native points
 * page through PageUtils.
 */
package com.jallevio.client.common.web.interceptor;

import android.app.Activity;
import android.text.TextUtils;

import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils2.PageUtils;
import com.jallevio.client.framework.web.BaseUrlInterceptor;

public class MyPointInterceptor extends BaseUrlInterceptor {
    public Activity activity;

    public MyPointInterceptor(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean interceptUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (isPointPage(url)) {
            return true;
        }
        return super.interceptUrl(url);
    }


    /**
     * Matches three forms: the points URL exactly, the points URL plus a query (for example the
     * points URL + "?a=1"), or anything starting with BASE_URL + "member/point/detail". The points
     * URL followed by "#" does not match. url must be non-null, which interceptUrl ensures by
     * checking for empty first.
     */
    public final boolean isPointPage(String url) {
        return URLConstants.getPointUrl().equals(url)
                || url.startsWith(URLConstants.getPointUrl() + "?")
                || url.startsWith(URLConstants.BASE_URL + "member/point/detail");
    }

    @Override
    public void onUrlLoaded(String url) {
        PageUtils.openMinePointPage(activity);
    }
}
