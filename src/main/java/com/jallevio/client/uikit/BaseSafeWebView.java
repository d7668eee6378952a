/*
 * Adds URL whitelisting and blocked-URL handling on top of SafeWebView. Each constructor runs
 * init, which applies the WebViewUtils setup, loads the pipe-separated whitelist and installs a
 * load callback. When the callback reports a plain-HTTP or non-whitelisted URL, handleBlockedUrl
 * hands it to an external app and finishes the host activity.
 */
package com.jallevio.client.uikit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.huawei.secure.android.common.webview.SafeWebView;
import com.huawei.secure.android.common.webview.WebViewLoadCallBack;

import unnamed.Logger2;
import unnamed.PreferenceUtils;
import unnamed.UrlUtils2;
import com.jallevio.client.framework.web.WebViewUtils;

public class BaseSafeWebView extends SafeWebView {
    /**
     * Static, so every instance shares it and the most recently constructed view overwrites it.
     */
    private static String[] whiteList;
    private Context context;

    public BaseSafeWebView(Context context) {
        super(context);
        init(context);
    }

    public BaseSafeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseSafeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void initSecurity() {
        WebViewUtils webViewConfigurator = new WebViewUtils(context, this);
        webViewConfigurator.a();
    }

    /**
     * The context is stored first because the three setup steps below all read it.
     */
    private void init(Context context) {
        this.context = context;
        initSecurity();
        loadWhiteList();
        registerLoadCallBack();
    }

    private void loadWhiteList() {
        // The stored value holds entries joined by a literal pipe, e.g. "a.com|b.com" splits into
        // two entries; the pipe is escaped because split takes a regex.
        String urls = PreferenceUtils.a(context)
                .a("APP_WHITE_LIST", "");
        whiteList = urls.split("\\|");
        setWhitelist(whiteList);
    }

    /**
     * Opens a rejected URL in an external app and closes the hosting activity.
     */
    private void handleBlockedUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            // When the UrlUtils2 check yields an empty result, nothing is launched but the
            // activity is still closed.
            if (uri == null || TextUtils.isEmpty(UrlUtils2.a(url))) {
                if (context != null && context instanceof Activity) {
                    ((Activity) context).finish();
                }
                return;
            }
            try {
                final Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger2.Logger.e("BaseWebView", "exception");
            } finally {
                // In finally, so the activity closes whether the external launch succeeded or no
                // app could handle the URL.
                if (context != null && context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        } catch (NullPointerException npe) {
            Logger2.Logger.e("BaseWebView", "NullPointerException");
        }
    }

    private void registerLoadCallBack() {
        setWebViewLoadCallBack(new WebViewLoadCallBack() {
            @Override
            public void onCheckError(String url, ErrorCode errorCode) {
                // Only these two error codes are acted on; every other check error is ignored.
                switch (errorCode) {
                    case HTTP_URL:
                    case URL_NOT_IN_WHITE_LIST:
                        handleBlockedUrl(url);
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
