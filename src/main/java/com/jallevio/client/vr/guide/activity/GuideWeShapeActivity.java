/*
 * Hosts the VR guide page in a web view loaded from the "vrUrl" intent extra. onCreate sets
 * landscape outside magic window mode, registers on the default EventBus and calls initWebView.
 * initWebView installs the URL-routing client, the JS callback and restricted settings before
 * loading the page. Bus events let the page close the screen (what 22) or request the store
 * location (what 218); the location request creates a StoreLocationHelper on demand, and that
 * helper also receives permission results. The start and end of roaming, page-load start and
 * page-load success are reported through HmiGuideReporter.
 */
package com.jallevio.client.vr.guide.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.android.logmaker.LogMaker;
import com.huawei.agconnect.apms.instrument.Instrumented;
import com.huawei.agconnect.apms.instrument.webview.APMSH5LoadInstrument;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.jallevio.client.common.uibase.utils.UIViewUtils;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.entity.SingleMsgEvent;
import com.jallevio.client.framework.jscallback.callback.WebviewCallBack;
import com.jallevio.client.framework.login.ComponentLoginUtils;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.utils2.PageUtils;
import com.jallevio.client.framework.utils2.StoreLocationHelper;
import com.jallevio.client.framework.utils2.ViewUtils;
import com.jallevio.client.framework.view.base.JallevioWebView;
import com.jallevio.client.framework.web.WebViewUtils;
import com.jallevio.client.vr.guide.R;
import com.jallevio.client.vr.guide.request.HmiGuideReporter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

@Instrumented
public class GuideWeShapeActivity extends BaseActivity {
    private static final String TAG = "GuideWeShapeActivity";

    private String mGuideVrUrl;
    private JallevioWebView mWebView;
    private Context mContext;
    private StoreLocationHelper mLocationHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity_weshape);
        if (!UIViewUtils.isInMagicWindow(this)) {
            // 设置为横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Read before initWebView, which loads this URL and also passes it to the page-start
        // report.
        mGuideVrUrl = new SafeIntent(getIntent()).getStringExtra("vrUrl");
        mWebView = findViewById(R.id.wv_guide_weshape);
        mContext = this;
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initWebView();
        // Reported after initWebView has already started the load.
        HmiGuideReporter.reportEvent(mContext, true, "startRoaming");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The web view is torn down before the helper and the bus subscription are released;
        // mContext still refers to this activity for the final report.
        ViewUtils.destroyWebViewAndRemove(mWebView);
        if (mLocationHelper != null) {
            mLocationHelper.release();
            mLocationHelper = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        HmiGuideReporter.reportEvent(mContext, true, "endRoaming");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull @NotNull String[] permissions, @NonNull @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded only after a 218 event has created the helper; before that they
        // are ignored here.
        if (null != mLocationHelper) {
            mLocationHelper.onRequestPermissionsResult(this, grantResults, mWebView, mActivityDialogOnDismissListener);
        }
    }

    private void initWebView() {
        mWebView.setWebChromeClient(new WebChromeClient());
        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                LogMaker.Companion.debug(TAG, "onPageFinished");
                HmiGuideReporter.reportEvent(mContext, true, "onPageLoadSuccess");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogMaker.Companion.debug(TAG, "onPageStarted");
                HmiGuideReporter.reportPageStartLoad(mContext, mGuideVrUrl);
            }

            @Override

            public boolean shouldOverrideUrlLoading(WebView webview, String url) {
                // Empty URLs get default handling; for the rest, the first matching rule below
                // returns true, meaning the web view does not load the URL itself.
                if (TextUtils.isEmpty(url)) {
                    return super.shouldOverrideUrlLoading(webview, url);
                }
                // 21: 登录类型的链接，237: 登录请求码
                if (webview != null && 21 == FilterUtil.getRouteType(url)) {
                    // The login flow receives this web view, the URL and request code 237.
                    ComponentLoginUtils.loginWithWebView(webview.getContext(), 237, webview, url);
                    return true;
                }
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                // tel links open the dialer with the number URI instead of loading inside the
                // page.
                if ("tel".equals(scheme)) {
                    Intent intent = new Intent("android.intent.action.DIAL");
                    intent.setData(uri);
                    ActivitySkipUtils.startActivitySafely(GuideWeShapeActivity.this, intent, null);
                    return true;
                }
                // Otherwise FilterUtil decides between an external browser and loading inside this
                // web view.
                if (FilterUtil.shouldOpenExternally(url)) {
                    PageUtils.startActivityByBrowser(mContext, url);
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(webview, url);
                }
            }
        };
        // A WebView instance gets its client through APMSH5LoadInstrument.setWebViewClient;
        // anything else gets it set directly.
        if (!(mWebView instanceof WebView)) {
            mWebView.setWebViewClient(webViewClient);
        } else {
            APMSH5LoadInstrument.setWebViewClient((WebView) mWebView, webViewClient);
        }
        WebViewUtils webViewUtils = new WebViewUtils(this, mWebView);
        webViewUtils.setJsCallback(new WebviewCallBack(this));
        webViewUtils.setupWebView();
        // Applied after setupWebView, so these values win over whatever it set: geolocation,
        // content URLs and cross access from file URLs stay off.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setGeolocationEnabled(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // Loading starts last, once the clients and settings are in place, so the first page
        // events reach the client above.
        mWebView.loadUrl(mGuideVrUrl);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebView != null) {
            // resumeTimers acts on every WebView in the process; onResume then resumes this view.
            mWebView.resumeTimers();
            mWebView.onResume();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message message) {
        // 22: RETURN_METHOD
        if (message.what == 22) {
            LogMaker.Companion.debug(TAG, "receive msg RETURN_METHOD");
            // finish ends the screen, and its onDestroy cleanup follows.
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SingleMsgEvent event) {
        // 218: GET_STORE_LNG_AND_LAT
        if (event.getWhat() == 218) {
            LogMaker.Companion.debug(TAG, "receive msg GET_STORE_LNG_AND_LAT");
            // Stays null when the event carries no message or data, and is passed to
            // requestLocation as callbackMethod.
            String callbackMethod = null;
            if (event.getMessage() != null && event.getMessage().getData() != null) {
                callbackMethod = event.getMessage().getData().getString("param");
            }
            // Created on the first request and reused afterwards; onDestroy releases it.
            if (null == mLocationHelper) {
                mLocationHelper = new StoreLocationHelper();
            }
            mLocationHelper.setStartLocation(true);
            mLocationHelper.requestLocation(this, callbackMethod, mWebView, mActivityDialogOnDismissListener);
        } else {
            // Every other event code is only logged.
            LogMaker.Companion.debug(TAG, "receive msg " + event.getWhat());
        }
    }
}
