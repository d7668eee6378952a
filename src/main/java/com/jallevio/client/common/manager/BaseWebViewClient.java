/*
 * Routes link clicks and reports load errors. shouldOverrideUrlLoading classifies each URL through
 * UrlClassifier. Product-detail links open a native page built from the URL's query parameters.
 * App-login links start one of two login flows. Other links either open a native page or load in
 * place, depending on initMain. Load errors show a toast, send an error report and post a network
 * or server error event on EventBus.
 */
package com.jallevio.client.common.manager;

import android.content.Context;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.huawei.jallevio.data.manager.ErrorSendManager;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.jallevio.client.R;
import com.jallevio.client.utils.HiAnalyticsControl;
import com.jallevio.client.common.util.CommonUtils2;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.common.util.UrlClassifier;
import com.jallevio.client.framework.bean.FailtoConnectNetworkEvent;
import com.jallevio.client.framework.bean.ServerResponseErrorEvent;
import com.jallevio.client.common.manager.login.LoginProxy;
import com.jallevio.client.utils.UIUtils;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * WebViewClient
 *
 */
@NBSInstrumented
public class BaseWebViewClient extends NBSWebViewClient {
    private static final String TAG = "BaseWebViewClient";
    /**
     * Classification of the last URL that passed the blank and network checks; isLogin reads it,
     * and subclasses can read it too.
     */
    protected int mShowWhich;
    protected Context mContext;
    /**
     * False by default, so unless initMain(true) is called, unclassified links load inside the
     * WebView.
     */
    private boolean isMain;

    public BaseWebViewClient(Context context) {
        mContext = context;
    }

    public void initMain(boolean isMain){
        this.isMain = isMain;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView not to load the URL itself. Every path returns true
        // except an unclassified link when isMain is false.
        boolean isShouldReload = true;
        LogMaker.error(TAG, url);
        if (CommonUtils2.isBlankUrl(url)) {
            return isShouldReload;
        }

        // When offline, the link is not loaded and listeners get a FailtoConnectNetworkEvent for
        // this view.
        if (BaseUtils.isNetworkAvailable(mContext) == false) {
            FailtoConnectNetworkEvent event = new FailtoConnectNetworkEvent(view);
            EventBus.getDefault().post(event);
            return isShouldReload;
        }

        // isProductDetailURL must run before isLogin, because it stores the classification that
        // isLogin tests.
        if (isProductDetailURL(url)) {
            // 跳转到商品详情页
            toProductDetail(url, mContext);
        } else if (isLogin(url)) {
            // 应用登录
            if (url.contains("authorize")) {
                // A login URL containing "authorize" goes to LoginProxy.login with the view and
                // the URL. Any other app-login URL starts native login without them.
                LoginProxy.login(mContext, 20, view, url);
            } else {
                // 应用登录
                LoginProxy.nativeLogin(mContext, 43);
            }

        } else {
            if(isMain) {
                UIUtils.startActivityByPrdUrl(mContext, url);
            }else{
                HiAnalyticsControl.onEvent(mContext, "loadpage events", view.getTitle());
                // False lets the WebView load the link itself once the page event has been logged.
                isShouldReload = false;
            }
        }
        return isShouldReload;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The choice to proceed or cancel is left to BaseUtils.handleSslError, and super is not
        // called.
        BaseUtils.handleSslError(mContext, handler, error);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // mContext is dereferenced here without a check, so this client needs a non-null Context.
        // The error code is turned into text for the message.
        com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(mContext, mContext.getString(R.string.sslerror, errorCode + ""));
        new ErrorSendManager(mContext).sendSslErrorInfo(mContext, errorCode, failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);
        // With a network available this posts ServerResponseErrorEvent, and with none it posts
        // FailtoConnectNetworkEvent, both carrying this view.
        if (BaseUtils.isNetworkAvailable(mContext)) {
            ServerResponseErrorEvent event = new ServerResponseErrorEvent(view);
            EventBus.getDefault().post(event);
        } else {
            FailtoConnectNetworkEvent event = new FailtoConnectNetworkEvent(view);
            EventBus.getDefault().post(event);
        }
    }

    private boolean isProductDetailURL(String mUrl) {
        mShowWhich = UrlClassifier.classify(mUrl);
        return mShowWhich == 72;
    }

    private boolean isLogin(String mUrl) {
        // All three conditions must hold: classification 21, the "account/applogin" text, and
        // UrlClassifier's own app-login test.
        return mShowWhich == 21 && mUrl.contains("account/applogin")
                && UrlClassifier.isAppLoginUrl(mUrl);
    }

    private void toProductDetail(String url, Context mContext) {
        if (CommonUtils2.isBlankUrl(url) || mContext == null) {
            return;
        }
        try {
            URL url1 = new URL(url);
            // For a URL without a query, getQuery returns null and parsing throws. The exception is
            // caught and logged, and no page opens.
            String params = url1.getQuery();
            Map<String, String> maps = new HashMap<>();
            parseQueryParams(params, maps);
            // The decoded map is passed with true; for example, the query "prdId=5&x=1" arrives as
            // {prdId=5, x=1}.
            UIUtils.startActivityByPrdId(mContext, maps, true);
        } catch (Exception e) {
            // Any failure, such as a malformed URL or bad encoding, is logged and nothing opens,
            // yet shouldOverrideUrlLoading still returns true.
            LogMaker.error(TAG, "e:" + (e != null ? e.getMessage() : ""));
        }
    }

    /**
     * Example: "id=10&skip&k=&a=b=c" yields {id=10, a=b}. Text after a second '=' is dropped, and
     * a repeated key keeps its last value. Keys and values are decoded after the split.
     */
    private Map<String, String> parseQueryParams(String query, Map<String, String> params)
            throws UnsupportedEncodingException {
        String[] param = query.split("&");
        for (String values : param) {
            String[] value = values.split("=");
            // skip pairs without a value
            if (value.length > 1 && value[1] != null && value[0] != null) {
                // Because decoding happens after the split, an encoded %26 or %3D stays inside its
                // key or value. A bad percent escape throws, which reaches toProductDetail's
                // catch.
                params.put(URLDecoder.decode(value[0], "utf-8"), URLDecoder.decode(value[1], "utf-8"));
            }
        }
        return params;
    }
}
