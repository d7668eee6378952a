/*
 * Configures a WebView by building and storing a user agent, applying script, security and storage
 * settings, and binding any clients and the script bridge that were set beforehand. The setters
 * only fill fields, so they take effect only if called before setupWebView. A static helper counts
 * how many history steps to go back while skipping filtered pages and repeats of the current URL.
 */
package com.jallevio.client.framework.web;

import android.content.Context;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huawei.agconnect.apms.instrument.Instrumented;
import com.huawei.agconnect.apms.instrument.webview.APMSH5LoadInstrument;
import com.jallevio.client.framework.BaseApplication;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.jscallback.BaseFilterLogWebChromeClient;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.FilterUtil;

@Instrumented
public class WebViewUtils {
    public Context context;
    public BaseWebCallback jsCallback;
    public WebViewClient webViewClient;
    public BaseFilterLogWebChromeClient chromeClient;
    public WebView webView;

    public WebViewUtils(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    /**
     * 获取后退步数，跳过需要过滤的页面
     *
     * @param backForwardList 页面历史列表
     * @return 后退步数
     */
    public static int getBackStepCount(WebBackForwardList backForwardList) {
        // Example: history A, X, C with C current at index 2 and X filtered; stackCount is 3,
        // preUrl starts at X, the loop raises step to 2 and reads A, which passes, so 2 is
        // returned. A null list gives a single step.
        if (backForwardList == null) {
            return 1;
        }
        int step = 1;
        String currentUrl = backForwardList.getItemAtIndex(backForwardList.getCurrentIndex()).getUrl();
        // 获取页面堆栈的数量
        int stackCount = backForwardList.getCurrentIndex() + 1;
        if (stackCount > 1) {
            String preUrl = backForwardList.getItemAtIndex(backForwardList.getCurrentIndex() - step).getUrl();
            // The ++step in the condition also runs when the loop stops on the count, so step can
            // reach stackCount but never goes above it.
            while ((FilterUtil.isInSpecialUrlList(preUrl) || preUrl.startsWith(EnvConstants.getFilteredUrlPrefix()) || preUrl.equals(currentUrl)) && stackCount > ++step) {
                preUrl = backForwardList.getItemAtIndex(backForwardList.getCurrentIndex() - step).getUrl();
            }
        }
        return step;
    }

    public void setupWebView() {
        // isTwo is true only when getScreenType returns 2, and buildUserAgent receives it as a
        // flag.
        boolean isTwo = BaseApplication.getScreenType() == 2;
        WebSettings ws = webView.getSettings();
        String uaSource = ws.getUserAgentString();
        String uaStr = BaseUtils.buildUserAgent(context, uaSource, isTwo);
        ws.setUserAgentString(uaStr);
        // The built user agent is also saved encrypted under "user-agent" in shared storage, so
        // other code can read the same string.
        SharedPerformanceManager.getInstance(context).putEncryptedString("user-agent", uaStr);
        applyBaseSettings(ws);
        bindClients();
        applyStorageSettings(ws);
    }

    public void applyBaseSettings(WebSettings ws) {
        ws.setJavaScriptEnabled(true);
        ws.setBuiltInZoomControls(false);
        ws.setUseWideViewPort(true);
        ws.setTextZoom(100);
        ws.setSaveFormData(false);
        // File access is off and mixed content is never allowed, while JavaScript stays on.
        ws.setAllowFileAccess(false);
        ws.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }

    public void bindClients() {
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        if (webViewClient != null) {
            // A client is registered only if one was set through setWebViewClient; for a WebView
            // it goes through APMSH5LoadInstrument rather than directly.
            if (!(webView instanceof WebView)) {
                webView.setWebViewClient(webViewClient);
            } else {
                APMSH5LoadInstrument.setWebViewClient(webView, webViewClient);
            }
        }
        if (chromeClient != null) {
            webView.setWebChromeClient(chromeClient);
        }
    }

    public void applyStorageSettings(WebSettings ws) {
        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);
        // Web databases go into the app-private "database" directory taken from the application
        // context.
        String dbPath = context.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        ws.setDatabasePath(dbPath);
        // Offline, cached pages are used even when stale before the network is tried; online,
        // normal cache rules apply.
        if (BaseUtils.isNetworkAvailable(context)) {
            ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        ws.setRenderPriority(WebSettings.RenderPriority.HIGH);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setPluginState(WebSettings.PluginState.ON);
        ws.setLoadWithOverviewMode(true);
        webView.setSaveEnabled(false);
        CookieManagerHelper.Kit.getInstance().setThirdPartyCookiesEnabled(webView, true);
        // The "jallevioAndroid" bridge is added only when a callback was set. Page scripts can reach
        // it because applyBaseSettings enables JavaScript.
        addJsInterface(jsCallback, "jallevioAndroid");
        //文本的最小值设置为 1
        ws.setMinimumFontSize(1);
        ws.setMinimumLogicalFontSize(1);
        ws.setTextZoom(100);
    }

    public void addJsInterface(BaseWebCallback jsCallback, String interfaceName) {
        // A null callback or null name adds nothing, so no bridge exists unless setJsCallback ran
        // before setupWebView.
        if (jsCallback != null && interfaceName != null) {
            webView.addJavascriptInterface(jsCallback, interfaceName);
        }
    }

    /**
     * Like the other setters, this only stores the value; bindClients reads it during
     * setupWebView.
     */
    public void setChromeClient(BaseFilterLogWebChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    public void setWebViewClient(WebViewClient client) {
        this.webViewClient = client;
    }

    public void setJsCallback(BaseWebCallback jsCallback) {
        this.jsCallback = jsCallback;
    }
}
