/*
 * Shows an AI search result page in a WebView, loading the URL from the "url" extra of the
 * launching intent and of any later intent. While alive, the activity listens on the default
 * EventBus: a login error closes it, and message 22 triggers back navigation when it is the top
 * activity. A back press first asks the page whether it defines window.onHandleBack. Configuration
 * changes re-sync the WebView's dark rendering with the system theme. The nested client sends
 * app-scheme and https links to the router.
 */
package com.jallevio.client.search.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jallevio.client.framework.base.BaseWebActivity;
import com.jallevio.client.framework.entity.LoginError;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.search.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActivityCleaner;
import com.jallevio.client.framework.jscallback.BaseWebViewClient;
import unnamed.LogManager;
import unnamed.ViewUtils3;

public class AiSearchResultActivity extends BaseWebActivity {

    /**
     * Theme state last recorded; applyDarkMode compares it with the system theme to skip restyling
     * when nothing changed.
     */
    public boolean darkMode = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogManager.logInfo("AiSearchResultActivity", "onCreate");
        setContentView(R.layout.activity_ai_search_result);
        // Paired with the unregister in onDestroy; without that, EventBus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().register(this);
        mLoadUrl = getIntent().getStringExtra("url");
        init();
        loadWebView(mLoadUrl);
        // Recorded after the first load, so a later configuration change restyles only if the
        // theme differs from this value.
        darkMode = ViewUtils3.isDarkMode();
    }

    public final void init() {
        initViews();
        initRefreshLayout();
        initWebView();
    }

    public final void initWebView() {
        initWebSettings();
        wbView.setWebViewClient(new RouteWebViewClient(this, 258));
        WebSettings webSettings = wbView.getSettings();
        // Set after initWebSettings so these restrictions win over whatever it configured.
        webSettings.setGeolocationEnabled(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginError error) {
        this.finish();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Message message) {
        int what = message.what;
        LogManager.logInfo("AiSearchResultActivity", "onEvent " + what);
        String activityName = ActivityCleaner.getTopActivityName(this);
        // Both conditions must hold, so instances lower in the back stack ignore the broadcast.
        if (22 == what && TextUtils.equals(activityName, this.getClass().getName())) {
            backPressed();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mLoadUrl = intent.getStringExtra("url");
        loadWebView(mLoadUrl);
    }

    public final void applyDarkMode(boolean isDarkModeActive) {
        // Returns early when the stored state already matches the system theme.
        if (wbView == null || darkMode == ViewUtils3.isDarkMode())
            return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On API 29 and later, 2 and 0 are WebSettings.FORCE_DARK_ON and FORCE_DARK_OFF.
            wbView.getSettings().setForceDark(isDarkModeActive ? 2 : 0);
        }
        wbView.setBackgroundColor(isDarkModeActive ? Color.BLACK : Color.WHITE);//h5使用深色模式的网页未加背景色时，设置为黑色
        ViewUtils3.setStatusBarTheme(this, isDarkModeActive);
        darkMode = ViewUtils3.isDarkMode();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyDarkMode(ViewUtils3.isDarkMode());
    }

    @Override
    public void onBackPressed() {
        if (null != wbView) {
            // evaluateJavascript returns the JSON-encoded value, so the typeof check arrives as
            // the text "true" or "false".
            wbView.evaluateJavascript("javascript: typeof window.onHandleBack == 'function'", this::handleJsBackResult);
        } else {
            backPressed();
        }
    }

    private void handleJsBackResult(String result) {
        //返回true表示JS处理了返回事件，返回其他值表示JS没有处理返回事件，需app进行处理；
        if (TextUtils.isEmpty(result) || !result.equals("true")) {
            backPressed();
        } else {
            wbView.loadUrl("javascript:onHandleBack()", true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public static class RouteWebViewClient extends BaseWebViewClient {
        public Context context;

        public RouteWebViewClient(Context context, int url) {
            super(context, url);
            this.context = context;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // The base client gets the first chance; if it consumes the URL, routing is skipped.
            if (super.shouldOverrideUrlLoading(webView, url)) {
                return true;
            }

            // Any other scheme, such as plain http, returns false so the WebView loads it in
            // place.
            if (url.startsWith("jallevio://") || url.startsWith("https://")) {
                VMRouter.navigation(context, url);
                return true;
            }
            return false;
        }
    }


}
