/*
 * Hosts a single web page whose action bar mirrors the page's load progress and title, and ends
 * the whole process it runs in when destroyed. The page URL comes from the "url" intent extra,
 * both at creation and on every new intent, and loads in the same view. Page script reaches the
 * activity through the "jallevioAndroid" interface. Its showVersion call posts message 80, which
 * the weakly referenced handler turns into a script call carrying the escaped client version.
 */
package com.jallevio.client.base.fragment;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.jallevio.client.R;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.base.BaseActivity;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.view.base.JallevioActionBar;
import com.jallevio.client.framework.view.base.JallevioWebView;

import java.lang.ref.WeakReference;

import unnamed.ActivityCleaner;
import unnamed.AppUtils3;
import com.jallevio.client.framework.web.JallevioWebViewClient;
import unnamed.JsStringUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.inter.IWebActivity;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.ViewUtils3;
import com.jallevio.client.framework.jscallback.callback.IShowUIJS;
import com.jallevio.client.framework.jscallback.BaseFilterLogWebChromeClient;
import com.jallevio.client.framework.jscallback.callback.NewProcessWebCallback;
import com.jallevio.client.framework.web.WebViewUtils;

/**
 * NewProcessWebActivity.
 */
public class NewProcessWebActivity extends BaseActivity implements IShowUIJS, IWebActivity {
    public JallevioWebView webView;
    public JallevioActionBar actionBar;
    public View topView;
    public NewProcessWebHandler handler;
    /**
     * Any SSL error on a page is passed to BaseUtils.handleSslError along with the handler that
     * continues or stops the load.
     */
    public WebViewClient sslErrorClient = new JallevioWebViewClient() {

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            BaseUtils.handleSslError(NewProcessWebActivity.this, handler, error);
        }
    };
    /**
     * Progress and title are mirrored into the action bar; the title override does not call super.
     */
    public BaseFilterLogWebChromeClient chromeClient = new BaseFilterLogWebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            actionBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            actionBar.setTitle(title);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        JallevioFrameworkApplication.setState(1);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_process_web);
        topView = findViewById(R.id.top_view);
        AppUtils3.setViewHeight(this, topView);
        ViewUtils3.setTranslucentStatusBar(this, true);
        ViewUtils3.setWindowStatusBarColor(this, R.color.jallevio_white);
        webView = findViewById(R.id.webview);
        actionBar = findViewById(R.id.actionbar);
        // The views must be found before the action bar and web view are set up, because both
        // setup methods use those fields.
        initActionBar();
        initWebView();
        getIntentData();
        // The handler is created last, so showVersion only works between here and the reset in
        // onDestroy.
        handler = new NewProcessWebHandler(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is destroyed and pending messages are removed before the process is killed, so
        // no queued version message runs against a destroyed view.
        releaseWebView();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        LogManager.Logger.logInfo("NewProcessWebActivity", "onDestroy");
        // Kills the process hosting this activity, not just the activity.
        Process.killProcess(Process.myPid());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back walks the page history first; the default back handling runs only when there is
            // no history left.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent loads its URL into the existing view instead of starting another activity.
        loadIntentUrl(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityCleaner.pauseWebView(webView);
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityCleaner.resumeWebView(webView);
    }

    public final void releaseWebView() {
        ViewUtils3.destroyWebView(webView);
        // Cleared after destruction so the destroyed view is not used again.
        webView = null;
    }

    public final void getIntentData() {
        Intent intent = getIntent();
        loadIntentUrl(intent);
    }

    public final void loadIntentUrl(Intent intent) {
        if (intent != null) {
            String loadUrl = intent.getStringExtra("url");
            // A missing or empty URL leaves the current page unchanged; the URL itself is not
            // logged.
            if (!TextUtils.isEmpty(loadUrl)) {
                LogManager.Logger.logInfo("NewProcessWebActivity", "loadIntentUrl loadUrl = ");
                webView.loadUrl(loadUrl);
            }
        }
    }

    @Override
    public String getJallevioWebTitle() {
        // Returns an empty string before the action bar is set.
        return actionBar != null ? actionBar.getTitleStr() : "";
    }

    public final void initWebView() {
        WebViewUtils configurator = new WebViewUtils(this, webView);
        configurator.setWebViewClient(sslErrorClient);
        configurator.setChromeClient(chromeClient);
        configurator.setupWebView();
        // Page script calls methods on NewProcessWebCallback under the name "jallevioAndroid".
        webView.addJavascriptInterface(new NewProcessWebCallback(this), "jallevioAndroid");
    }

    public final void initActionBar() {
        actionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.OnItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ClickType clickType) {
                handleActionBarClick(clickType);
            }
        });
    }

    /**
     * Only the left button acts, using the same history-first rule as the hardware back key.
     */
    public final void handleActionBarClick(JallevioActionBar.ClickType clickType) {
        if (JallevioActionBar.ClickType.LEFT_BTN == clickType) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                backHandle();
            }
        }
    }

    @Override
    public void showToast(String message) {
        ToastUtils.getInstance().showToast(this, message);
    }

    @Override
    public void close() {

    }

    @Override
    public void showVersion() {
        // Posting to the handler moves the work to the thread the handler was created on, so the
        // script call runs there whatever thread calls this method.
        handler.sendEmptyMessage(80);
    }

    public static class NewProcessWebHandler extends Handler {
        public WeakReference<NewProcessWebActivity> activityRef;

        public NewProcessWebHandler(NewProcessWebActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            NewProcessWebActivity newProcessWeb = activityRef.get();
            if (newProcessWeb != null) {
                newProcessWeb.handleVersionMessage(msg);
            }
        }
    }

    public final void handleVersionMessage(Message message) {
        if (message.what == 80) {
            // The version is escaped before it is placed inside the single-quoted script argument,
            // so a quote in it cannot end the string early.
            String jsSagVersion = "javascript:ecWap.setClientVersion ('"
                    + JsStringUtils.escapeJs(URLConstants.clientVersion) + "')";
            webView.loadUrl(jsSagVersion, true);
        }
    }
}
