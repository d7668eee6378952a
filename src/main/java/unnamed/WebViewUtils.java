/*
 * Sets up WebViews: it removes three named JavaScript interfaces, turns off password saving and
 * file access, then turns JavaScript on.
 */
package unnamed;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class WebViewUtils {

    /**
     * 关闭密码保存和本地文件访问
     *
     * @param webSettings web的setting类型
     */
    public static void setWebSettings(WebSettings webSettings) {
        // An exception from any setter is logged and swallowed, so the remaining setters are
        // skipped but the caller carries on.
        try {
            webSettings.setSavePassword(false);
            webSettings.setAllowFileAccess(false);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        } catch (Exception e) {
            OpenSdkLogger.infoWithThrowable("WebViewUtils", "Exception", e);
        }
    }


    /**
     * 配置WebView的安全设置并开启JavaScript
     *
     * @param webView type should be {@link WebView}
     */
    public static void setupWebView(WebView webView) {
        // A null WebView or null settings make this a no-op. The interfaces are removed before the
        // settings are read.
        if (webView == null) {
            return;
        }
        // 移除指定的JS接口
        removeJsInterfaces(webView);
        WebSettings webSettings = webView.getSettings();
        if (webSettings == null) {
            return;
        }
        // File and password settings are applied before JavaScript is turned on.
        setWebSettings(webSettings);
        enableJavaScript(webSettings);
    }

    public static void removeJsInterfaces(WebView webView) {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
    }

    public static void enableJavaScript(WebSettings webSettings) {
        webSettings.setJavaScriptEnabled(true);
    }
}
