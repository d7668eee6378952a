/*
 * Shows a web page in landscape and reports its load and roaming events through HmiGuideReporter.
 * The page address comes from the intent extra "vrUrl". onCreate reads that address, registers the
 * activity on the default EventBus, then calls initWebView, which installs the clients and
 * settings and loads the page. Main-thread events then start a store location lookup, switch dark
 * mode or close the page. The lazily created locationHelper is shared between the location event
 * and the permission result. onDestroy destroys the web view, releases the helper and unregisters
 * from EventBus.
 */
package com.jallevio.client.product.guider;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.huawei.secure.android.common.intent.SafeIntent;
import com.jallevio.client.aspect.PageMonitorAspect;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.entity.SingleMsgEvent;
import com.jallevio.client.framework.jscallback.callback.WebviewCallBack;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.utils2.StoreLocationHelper;
import com.jallevio.client.framework.view.base.JallevioWebView;
import com.jallevio.client.product.R;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

import unnamed.BundleReader;
import unnamed.LoginComponentUtils;
import unnamed.LogManager;
import unnamed.PageUtils;
import unnamed.UIViewUtils;
import unnamed.ViewUtils3;
import com.jallevio.client.framework.web.WebViewUtils;

public class GuideWeShapeActivity extends BaseActivity {
    /**
     * Filled once by ajc$preClinit from the static initializer; onCreate and onDestroy wrap them
     * in join points for PageMonitorAspect.
     */
    public static JoinPoint.StaticPart onCreateStaticPart;
    public static JoinPoint.StaticPart onDestroyStaticPart;

    /**
     * Null until the first event 218, then reused for later requests and for permission results;
     * onDestroy releases it and sets it back to null.
     */
    public StoreLocationHelper locationHelper;

    public JallevioWebView webView;

    /**
     * Null when the intent has no "vrUrl" extra; it is loaded by initWebView and reported again at
     * every page start.
     */
    public String vrUrl;

    /**
     * The activity itself, set in onCreate before initWebView, because the web view callbacks and
     * every report call pass it.
     */
    public Context appContext;

    static {
        // Runs at class load, so both static parts are set before any onCreate can use them.
        ajc$preClinit();
    }

    /**
     * Needs webView and vrUrl already set by onCreate; loading the URL is the last step, so the
     * clients and settings are in place before the first navigation.
     */
    public final void initWebView() {
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogManager.Logger.logDebug(GuideWeShapeActivity.class.getSimpleName(), "onPageFinished");
                HmiGuideReporter.reportVrEvent(appContext, true, "onPageLoadSuccess");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                LogManager.Logger.logDebug(GuideWeShapeActivity.class.getSimpleName(),
                        "onPageStarted");
                HmiGuideReporter.reportVrPageLoad(appContext, vrUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (TextUtils.isEmpty(url)) {
                    // An empty URL gets the default handling.
                    return super.shouldOverrideUrlLoading(view, url);
                } else if (view != null && FilterUtil.getRouteType(url) == 21) {
                    // Route type 21 goes to LoginComponentUtils.login with code 237, and returning
                    // true keeps the web view from loading it itself.
                    LoginComponentUtils.login(view.getContext(), 237, view, url);

                    return true;
                } else {
                    Uri uri = Uri.parse(url);
                    // A link such as "tel:123" opens the dialer with that number instead of
                    // loading in the page.
                    if ("tel".equals(uri.getScheme())) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(uri);
                        ActivitySkipUtils.startActivitySafely(GuideWeShapeActivity.this, intent, null);
                        return true;
                    } else if (FilterUtil.shouldOpenExternally(url)) {
                        PageUtils.startActivityByBrowser(appContext, url);
                        return true;
                    }
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });

        // setupWebView runs before the settings below, so if it also sets these flags, the later
        // calls decide the final values.
        WebViewUtils webViewConfigurator = new WebViewUtils(this, webView);
        webViewConfigurator.setJsCallback(new WebviewCallBack(GuideWeShapeActivity.this));
        webViewConfigurator.setupWebView();
        WebSettings webSettings = webView.getSettings();
        // 禁止获取地理位置
        webSettings.setGeolocationEnabled(false);
        // 禁止访问文件
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        webView.loadUrl(vrUrl);
    }

    /**
     * 黑白模式
     *
     * @param darkMode 是否深色模式
     */
    public final void applyDarkMode(boolean darkMode) {
        // setForceDark exists only from Android Q, so older devices change only the background
        // colour, the status bar and the action bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            webView.getSettings().setForceDark(darkMode ? WebSettings.FORCE_DARK_ON : WebSettings.FORCE_DARK_OFF);
        }
        webView.setBackgroundColor(darkMode ? Color.BLACK : Color.WHITE);

        // The status bar icons are the inverse of the mode: a light page (darkMode false) gets
        // dark icons.
        ViewUtils3.setStatusBarDarkIcons(this, !darkMode);

        // The action bar may be null; when it exists, its load progress is hidden in both modes.
        if (mJallevioActionBar != null) {
            mJallevioActionBar.hideWebLoadProgress();
            mJallevioActionBar.setAllImageTint(darkMode);
            mJallevioActionBar.setDarkMode(darkMode);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // PageMonitorAspect is notified before super.onCreate, with a join point holding this
        // activity and the saved state.
        PageMonitorAspect.aspectOf().beforeBaseActivityOnCreate(Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_activity_weshape);
        // Landscape is forced only when UIViewUtils.isInMagicWindow returns false.
        if (!UIViewUtils.isInMagicWindow(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        SafeIntent safeIntent = new SafeIntent(getIntent());
        vrUrl = safeIntent.getStringExtra("vrUrl");

        webView = findViewById(R.id.wv_guide_weshape);
        appContext = GuideWeShapeActivity.this;

        // The guard matters because EventBus throws when a subscriber that is already registered
        // registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initWebView();

        HmiGuideReporter.reportVrEvent(appContext, true, "startRoaming");
    }

    @Override
    public void onDestroy() {
        PageMonitorAspect.aspectOf().beforeBaseActivityOnDestroy(Factory.makeJP(onDestroyStaticPart, this, this));
        // After super.onDestroy, the web view is destroyed first and the location helper is
        // released next; "endRoaming" is reported last.
        super.onDestroy();
        ViewUtils3.destroyWebView(webView);

        if (locationHelper != null) {
            locationHelper.release();
            locationHelper = null;
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        HmiGuideReporter.reportVrEvent(appContext, true, "endRoaming");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SingleMsgEvent singleMsgEvent) {
        int what = singleMsgEvent.getWhat();
        // Event 218 (logged as GET_STORE_LNG_AND_LAT) passes the bundle's "param" string as
        // skuCode; it stays null when there is no message or no data.
        if (218 == what) {
            LogManager.Logger.logDebug(GuideWeShapeActivity.class.getSimpleName(),
                    "receive msg GET_STORE_LNG_AND_LAT");
            String skuCode = null;
            if (singleMsgEvent.getMessage() != null && singleMsgEvent.getMessage().getData() != null) {
                skuCode = singleMsgEvent.getMessage().getData().getString("param");
            }
            if (locationHelper == null) {
                locationHelper = new StoreLocationHelper();
            }
            // The start flag is set again before every request; the helper gets the web view and
            // the dismiss listener for its results.
            locationHelper.setStartLocation(true);
            locationHelper.requestLocation(this, skuCode, webView, mActivityDialogOnDismissListener);
        } else if (249 == what) {
            // 黑白模式
            if (singleMsgEvent.getMessage() != null && singleMsgEvent.getMessage().getData() != null) {
                BundleReader reader = new BundleReader(singleMsgEvent.getMessage().getData());
                String currentPage = reader.getString("current_page");
                // The mode is applied only when "current_page" equals this activity's toString(),
                // so events meant for other pages are ignored; a missing "selfDarkMode" falls back
                // to ViewUtils3.isDarkMode().
                if (this.toString().equals(currentPage)) {
                    boolean selfDarkMode = reader.getBoolean("selfDarkMode", ViewUtils3.isDarkMode());
                    applyDarkMode(selfDarkMode);
                }
            }
        } else {
            LogManager.Logger.logDebug(GuideWeShapeActivity.class.getSimpleName(),
                    "receive msg " + singleMsgEvent.getWhat());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message msg) {
        // A message whose what is 22 (logged as RETURN_METHOD) closes the page; all other messages
        // are ignored.
        if (msg.what == 22) {
            LogManager.Logger.logDebug(GuideWeShapeActivity.class.getSimpleName(),
                    "receive msg RETURN_METHOD");
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull
    @NotNull String[] permissions, @NonNull
    @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result reaches the helper only if a location event has created it; otherwise only
        // super handles it.
        if (locationHelper != null) {
            locationHelper.onRequestPermissionsResult(this, grantResults, webView, mActivityDialogOnDismissListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            // resumeTimers is process-wide in WebView, so it restarts JavaScript timers for every
            // web view, not only this one.
            webView.resumeTimers();
            webView.onResume();
        }
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("GuideWeShapeActivity.java", GuideWeShapeActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.jallevio.client.product.guider.GuideWeShapeActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 66);
        onDestroyStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onDestroy", "com.jallevio.client.product.guider.GuideWeShapeActivity", "", "", "", "void"), 203);
    }
}
