/*
 * Hosts one WebView that shows the URL from the launching intent or a later one, mirrors page
 * progress and title into the custom action bar, and exposes a JavaScript bridge named
 * jallevioAndroid backed by NewProcessWebCallback. Requests that arrive through the IShowUIJS
 * methods become handler messages, so WebHandler.dispatchMessage does the WebView or activity work
 * on the thread that created the handler. onCreate must find both views before initWebSettings
 * attaches the clients, because those clients write to actionBar. Back presses step through
 * WebView history before finishing, and onDestroy tears the WebView down and ends the process.
 */
package com.jallevio.client.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jallevio.client.R;
import com.jallevio.client.service.callback.IShowUIJS;
import com.jallevio.client.service.callback.NewProcessWebCallback;
import com.jallevio.client.store.honor.fragment.HonorOfflineStoreActivity;
import com.jallevio.client.utils.FilterUtil;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.ToastUtils;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.view.JallevioActionBar;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NewProcessWebActivity extends Activity  implements IShowUIJS{
    private WebView webView;
    private JallevioActionBar actionBar;
    private WebHandler handler;

    /**
     * Created when the activity is constructed, but only attached to the WebView in
     * initWebSettings.
     */
    WebViewClient webViewClient = new WebViewClient(){
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Do not load pages whose certificate could not be verified
            handler.cancel();
        }
    };
    /**
     * Both callbacks write straight to actionBar, which is non-null by then because onCreate
     * assigns it before initWebSettings installs this client.
     */
    WebChromeClient webChromeClient = new WebChromeClient(){
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            actionBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            actionBar.setTitle(title);

        }
    };

    private void loadStartUrl(){
        Intent intent = getIntent();
        loadIntentUrl(intent);
    }

    /**
     * A null intent or a missing or empty url extra loads nothing. Otherwise
     * FilterUtil.isShowInApk decides whether the URL opens in this WebView or goes to an external
     * browser through Utils.startActivityByBrowser.
     */
    private void loadIntentUrl(Intent intent){
        if(intent != null){
            String url = intent.getStringExtra("url");
            if(!TextUtils.isEmpty(url)){
                Log.i("NewProcessWebActivity", "loadIntentUrl loadUrl = " + url);
                if (FilterUtil.isShowInApk(url)) {
                    webView.loadUrl(url);
                } else {
                    Utils.startActivityByBrowser(this, url);
                }
            }
        }
    }

    /**
     * Runs on the handler's thread for the codes queued by setClientVersion (80) and
     * showOfflineStore (103); any other code is ignored.
     */
    private void dispatchMessage(Message msg){
        switch (msg.what){
            case 80:
                // Calls a page-side function through a javascript: URL, so it only has an effect
                // if the current page defines ecWap.
                webView.loadUrl("javascript:ecWap.setClientVersion ('195')");
                break;

            case 103:
                // If the store screen cannot be started, the exception is logged instead of
                // escaping the message loop.
                try {
                    Intent intent = new Intent(this, HonorOfflineStoreActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                    Logger.e("NewProcessWebActivity",
                            "Exception in handler SHOW_OFFLINE_STORE , e is : " + e);
                }
                break;
        }
    }

    /**
     * Must run after webView is found and before any URL loads, because it installs the clients
     * and the jallevioAndroid bridge.
     */
    private void initWebSettings() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        Utils.webviewTextZoomSetting(webView);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(webChromeClient);
        webView.getSettings().setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);

        // 8 * 1024 * 1024 = 8,388,608 bytes of application cache, stored under an app-private
        // directory.
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        webSettings.setAppCachePath(this.getApplicationContext()
                .getDir("cache", Context.MODE_PRIVATE).getPath());
        webSettings.setAllowFileAccess(true);

        webSettings.setDatabaseEnabled(true);
        webSettings.setDatabasePath(this.getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE).getPath());
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // TEXT_AUTOSIZING only exists from API 19, hence the check for an SDK above 18.
        if (Build.VERSION.SDK_INT > 18) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        }
        // Exposes NewProcessWebCallback to page scripts as window.jallevioAndroid, with this
        // activity passed to its constructor.
        webView.addJavascriptInterface(new NewProcessWebCallback(this), "jallevioAndroid");

        // Removes bridge objects that some older platform WebViews register by themselves, so that
        // scripts keep only the interface added above among these names.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webSettings.setMinimumFontSize(1);
        webSettings.setMinimumLogicalFontSize(1);

        // The setter is public API from 16 onward. Below that it is looked up by reflection, and
        // if it is absent or the call fails, the error is only logged and the default setting
        // stays.
        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        } else {
            Method method;
            try {
                method = webSettings.getClass().getMethod(
                        "setAllowUniversalAccessFromFileURLs", boolean.class);
                if (null != method) {
                    method.invoke(webSettings, false);
                }
            } catch (NoSuchMethodException e) {
                Logger.e("NewProcessWebActivity", e.toString());
            } catch (InvocationTargetException e) {
                Logger.e("NewProcessWebActivity", e.toString());
            } catch (IllegalAccessException e) {
                Logger.e("NewProcessWebActivity", e.toString());
            }
        }

    }

    /**
     * Detaches the view from its parent on Lollipop and later, and clears both clients so no
     * callback reaches actionBar during teardown. It then stops loading, clears history and cache,
     * destroys the view and nulls the field.
     */
    private void destroyWebView() {
        if (webView != null) {
            ViewParent parent = webView.getParent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                    parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.setWebViewClient(null);
            webView.setWebChromeClient(null);
            webView.stopLoading();
            webView.clearHistory();
            webView.clearCache(true);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    /**
     * Only the left button is handled, and it behaves like the hardware back key: it goes back in
     * page history or finishes.
     */
    private void initActionBar(){
        actionBar.setTitle(getResources().getString(R.string.loading_title));
        actionBar.setOnJallevioActionBarItemClickListener(new JallevioActionBar.ItemClickListener() {
            @Override
            public void onClick(JallevioActionBar.ActionBarItem id) {
                if (JallevioActionBar.ActionBarItem.LEFT_BTN == id) {
                    onReturn();
                }
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_process_web);

        webView = (WebView) findViewById(R.id.webview);
        actionBar = (JallevioActionBar) findViewById(R.id.actionbar);
        // The views must be bound first, because initActionBar and initWebSettings read them and
        // loadStartUrl needs the configured WebView.
        initActionBar();
        initWebSettings();
        loadStartUrl();

        // The handler is created last, after the first page load has already been started.
        handler = new WebHandler(this);
    }

    @Override
    protected void onDestroy() {
        // WebView teardown runs first, then pending handler messages are dropped so no queued 80
        // or 103 reaches a destroyed activity, and finally System.exit(0) ends the whole process.
        super.onDestroy();
        destroyWebView();
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        System.exit(0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onReturn();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadIntentUrl(intent);
    }

    @Override
    public void onReturn() {
        if(webView.canGoBack()){
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void setClientVersion() {
        handler.sendEmptyMessage(80);
    }

    @Override
    public void showOfflineStore() {
        handler.sendEmptyMessage(103);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.getInstance().showShortToast(this, msg);
    }



    /**
     * Static and holding only a weak reference, so queued messages do not keep the activity alive;
     * once the activity has been collected, messages are dropped.
     */
    public static class WebHandler extends Handler {
        WeakReference<NewProcessWebActivity> activityRef;

        WebHandler(NewProcessWebActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            NewProcessWebActivity ac = activityRef.get();
            if(ac != null){
                ac.dispatchMessage(msg);
            }
        }
    }
}
