/*
 * Pushes a udid value into the page open in a JallevioWebView by running a JavaScript call. The
 * call is made only when the web view's current URL has the same host as
 * EnvConstants.getWapHost(). When DeviceUtils.isEmui() is true, the value comes from
 * BaseUtils.getUdid(). Otherwise, or when that value is empty, it comes from the encrypted "udid"
 * preference.
 */
package com.jallevio.client.framework.callback;

import android.text.TextUtils;

import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.DeviceUtils;
import com.jallevio.client.framework.utils2.JsUtils;
import com.jallevio.client.framework.utils2.UriUtils;
import com.jallevio.client.framework.view.base.JallevioWebView;

/**
 * handler userUdid message request.
 */
public class UserUdidCloudHandler {

    public JallevioWebView webView;

    public UserUdidCloudHandler(JallevioWebView webView) {
        this.webView = webView;
    }

    /**
     * to host userUdid.
     */
    public void injectUserUdid() {
        // Returns at once if the web view is null, has no URL, or shows a page on another host.
        if (!isWebViewOnHost()) {
            return;
        }
        String userUdid;
        if (DeviceUtils.isEmui()) {
            userUdid = BaseUtils.getUdid();
            if (BaseUtils.isEmpty(userUdid)) {
                // The stored preference falls back to "", so userUdid is never left null on this
                // path.
                userUdid = SharedPerformanceManager
                    .getInstance(JallevioFrameworkApplication.getInstance()).getEncryptString("udid", "");
            }
        } else {
            userUdid = SharedPerformanceManager
                .getInstance(JallevioFrameworkApplication.getInstance()).getEncryptString("udid", "");
        }
        // The value passed through JsUtils.escapeIdentifierOrEmpty is placed inside single quotes,
        // so whatever it returns becomes a JavaScript string literal.
        webView.loadUrl("javascript:ecWap.getUserUdid('" + JsUtils.escapeIdentifierOrEmpty(userUdid) + "')", true);
    }


    public final boolean isWebViewOnHost() {
        if (webView != null && !TextUtils.isEmpty(webView.getUrl())) {
            String webUrl = webView.getUrl();
            String host = UriUtils.getHost(webUrl);
            return host.equals(EnvConstants.getWapHost());
        }
        return false;
    }
}
