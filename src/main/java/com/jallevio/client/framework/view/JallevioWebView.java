/*
 * A web view built on a whitelist-checking superclass that adds login-cookie injection, URL
 * interception and an external-browser fallback. initWebView builds the whitelist from the keys of
 * UrlFilterUtil.filteredUrls and installs a load callback that opens URLs rejected with three of
 * the error codes in another app. loadUrl, postUrl and a logged-in reload first copy stored login
 * cookies into CookieManager for the target URL, then refresh the whitelist, then load.
 * setWebViewClient wraps the given client in InterceptingWebViewClient. The wrapper gives the
 * interceptor list the first say on navigations, sends non-whitelisted page starts to the outer
 * view's onCheckError, handles SSL errors and render-process loss itself, and forwards everything
 * else.
 */
package com.jallevio.client.framework.view;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.ClientCertRequest;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.huawei.secure.android.common.webview.SafeWebView;
import com.huawei.secure.android.common.webview.WebViewLoadCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.LoginUtils;
import com.jallevio.client.framework.utils2.UrlFilterUtil;
import com.jallevio.client.framework.web.IUrlIntercepter;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.web.UrlIntercepterUtils;
import unnamed.Logger2;

public class JallevioWebView extends SafeWebView {

    private final String tag = "JallevioWebView";

    /**
     * Read only when setWebViewClient wraps a client, and the wrapper keeps this reference.
     * setIntercepters must therefore run before setWebViewClient for a new list to take effect.
     */
    private List<IUrlIntercepter> interceptors;

    /**
     * Created on first use by getGson and reused for every later cookie parse.
     */
    private Gson gson = null;

    public JallevioWebView(Context context) {
        super(context);
        initWebView();
    }

    public JallevioWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public JallevioWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView();
    }

    private void initWebView() {
        // 将白名单设置在此处
        setWebViewLoadCallBack(new WebViewLoadCallBack() {
            @Override
            public void onCheckError(String url, ErrorCode errorCode) {
                // Only these three error codes send the URL to an external app; any other code is
                // ignored here.
                switch (errorCode) {
                    case HTTP_URL:
                    case URL_NOT_IN_WHITE_LIST:
                    case OTHER:
                        openInBrowser(getContext(), url);
                        break;
                    default:
                        break;
                }
            }
        });
        // Initial whitelist; loadUrl and postUrl may replace it later through refreshWhitelist.
        setWhitelist(getApkWhitelist());
    }


    /**
     * 加载url，isHttps为true时直接加载，不同步登录cookie也不刷新白名单
     * @param url URL
     * @param isHttps 是否直接加载
     */
    public void loadUrlWithOptions(String url, boolean isHttps) {
        if (!isHttps) {
            loadUrl(url);
        }else{
            super.loadUrl(url);
        }
    }


    @Override
    public void loadUrl(String url) {
        // Cookies are written before the load starts, so the first request to url already carries
        // them. The whitelist is refreshed so hosts added to UrlFilterUtil.filteredUrls since the
        // last load are accepted.
        syncLoginCookies(url);
        refreshWhitelist();
        super.loadUrl(url);
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        // Same preparation as loadUrl, so POST targets get the same cookies and the same current
        // whitelist.
        syncLoginCookies(url);
        refreshWhitelist();
        super.postUrl(url, postData);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A one-pixel scroll down and straight back on each ACTION_DOWN leaves the position
        // unchanged, for example y goes from 120 to 121 and back to 120. It still produces two
        // scroll changes before the touch reaches the superclass.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int lastScrollY = getScrollY();
            int lastScrollX = getScrollX();
            scrollTo(lastScrollX, lastScrollY + 1);
            scrollTo(lastScrollX, lastScrollY);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void reload() {
        if (!LoginUtils.isLoggedIn()) {
            super.reload();
        } else {
            // 已登录时重新加载以同步登录cookie
            loadUrl(getUrl());
        }
    }

    private String[] getApkWhitelist() {
        // Only the keys of filteredUrls become whitelist entries; their values are ignored, and
        // the order follows the key set's iteration.
        Set<String> webWhitelist = UrlFilterUtil.filteredUrls.keySet();
        List<String> matchers = new ArrayList<>();
        for (String host : webWhitelist) {
            matchers.add(host);
        }
        return matchers.toArray(new String[matchers.size()]);
    }

    private void refreshWhitelist() {
        String[] currentList = getWhitelist();
        // Change is detected by size alone. The list is rebuilt when none is set or when its entry
        // count differs from filteredUrls, so swapping one host for another without changing the
        // count keeps the current list.
        if (null == currentList) {
            setWhitelist(getApkWhitelist());
        } else if (currentList.length != UrlFilterUtil.filteredUrls.keySet().size()) {
            setWhitelist(getApkWhitelist());
        }
    }

    private void syncLoginCookies(String url){
        // Nothing is written for an empty URL or when no user is logged in.
        if(TextUtils.isEmpty(url) || !LoginUtils.isLoggedIn()){
            return;
        }
        SharedPerformanceManager preferenceHelper = SharedPerformanceManager.getInstance(getContext());
        // The stored value is a JSON array of cookie strings, for example
        // ["a=1","clientVersion=0"]. An empty or missing value skips all cookie work, including
        // the logout clearing below.
        String loginCookies = preferenceHelper.getEncryptString("lite_Login_cookie", "");
        if(!TextUtils.isEmpty(loginCookies)) {
            // createInstance must come before the CookieSyncManager.getInstance().sync() call
            // below, which fails if no instance was created.
            CookieSyncManager.createInstance(getContext());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // setAcceptThirdPartyCookies exists only from API 21, hence the version check.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                cookieManager.setAcceptThirdPartyCookies(this, true);
            }
            List<String> cookies = null;
            try {
                // Malformed JSON is logged and leaves cookies null, so no cookies are set, but the
                // logout check below still runs.
                cookies = getGson().fromJson(loginCookies, List.class);
            } catch (JsonSyntaxException e) {
                Logger2.INSTANCE.d(tag, "JsonSyntaxException");
            }
            if (cookies != null && !cookies.isEmpty()) {
                for (Object obj : cookies) {
                    // Elements go through String.valueOf because parsing into a raw List lets Gson
                    // produce non-String elements, such as numbers.
                    String cookie = String.valueOf(obj);

                    if(!TextUtils.isEmpty(cookie)) {
                        //设置clientVersion号
                        if (cookie.contains("clientVersion")) {
                            String newClientCookie = "clientVersion="+URLConstants.clientVersion;
                            // Only the exact text "clientVersion=0" is replaced: "a=1;
                            // clientVersion=0" becomes "a=1; clientVersion=" plus
                            // URLConstants.clientVersion, while any other stored version stays as
                            // it is.
                            cookie = cookie.replace("clientVersion=0", newClientCookie);
                        }
                        cookieManager.setCookie(url, cookie);
                    }
                }
                // After the stored cookies, more cookies are added for the same URL: a ts cookie
                // when a login time is stored, the client-version parameter both with and without
                // Path=/, and euid. The euid cookie gets an empty value when none is stored.
                String ts = preferenceHelper.getEncryptString("lite_Login_succeed_ts","");
                if (!TextUtils.isEmpty(ts)) {
                    cookieManager.setCookie(url, "ts=" + ts + ";  Path=/");
                }
                cookieManager.setCookie(url, URLConstants.clientVersionParam + ";Path=/");
                cookieManager.setCookie(url, URLConstants.clientVersionParam);
                cookieManager.setCookie(url, "euid=" + preferenceHelper.getEncryptString("euid", "") + ";  Path=/");
                // Flushes the cookie writes; this runs only when at least one stored cookie was
                // parsed.
                CookieSyncManager.getInstance().sync();
            }
            // Clearing happens after the cookies were written, so the logout request itself still
            // carries them while later loads find nothing stored.
            if (CommonUtils.containsText(url, "account/logout")) {
                preferenceHelper.putEncryptedString("lite_Login_cookie", "");
            }
        }
    }

    private Gson getGson(){
        if(gson == null){
            gson = new Gson();
        }
        return gson;
    }

    private void openInBrowser(Context context, String url) {
        // An empty URL is only logged and opens nothing.
        if (!TextUtils.isEmpty(url)) {
            try {
                Intent openHttpsBrowserIntent = new Intent();
                openHttpsBrowserIntent.setAction(Intent.ACTION_VIEW);
                openHttpsBrowserIntent.setData(Uri.parse(url));
                // resolveActivity keeps the code from starting an intent that no app can handle;
                // the catch covers a launch that still finds no activity.
                if (context != null && openHttpsBrowserIntent.resolveActivity(context.getPackageManager()) != null) {
                    ActivitySkipUtils.startActivityNewTask(context,openHttpsBrowserIntent);
                }
            } catch (ActivityNotFoundException exception) {
                Logger2.INSTANCE.w(tag, "startActivityByBrowser ActivityNotFoundException = " + exception.toString());
            }
        } else {
            Logger2.INSTANCE.w(tag, "url is empty");
        }
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Every client, including null, is wrapped. Interception, the whitelist check in
        // onPageStarted, and the SSL and render-process handling therefore apply whatever client
        // the caller passes.
        WebViewClient wrapperedClient = new InterceptingWebViewClient(client, interceptors);
        super.setWebViewClient(wrapperedClient, false);
    }

    /**
     * Only affects clients set after this call; see the interceptors field.
     */
    public void setIntercepters(List<IUrlIntercepter> interceptors) {
        this.interceptors = interceptors;
    }

    /**
     * Wraps a caller's client, and delegate may be null, in which case each forwarding method
     * falls back to the WebViewClient default. Interceptors are consulted only in the two
     * shouldOverrideUrlLoading overloads.
     */
    final class InterceptingWebViewClient extends WebViewClient {
        private WebViewClient delegate;
        private List<IUrlIntercepter> interceptors;

        private InterceptingWebViewClient(WebViewClient delegate, List<IUrlIntercepter> interceptors) {
            this.delegate = delegate;
            this.interceptors = interceptors;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // isWhiteListUrl and onCheckError belong to the outer view. A page that fails the
            // check never reaches the delegate's onPageStarted.
            if(!isWhiteListUrl(url)){
                onCheckError(view, url);
            }else if (null != delegate) {
                delegate.onPageStarted(view, url, favicon);
            } else {
                super.onPageStarted(view, url, favicon);
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Resource requests are not checked against the interceptors; only the delegate or the
            // default decides.
            if (null != delegate) {
                return delegate.shouldInterceptRequest(view, request);
            }
            return super.shouldInterceptRequest(view, request);
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (null != delegate) {
                return delegate.shouldInterceptRequest(view, url);
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A matching interceptor makes this return true, which stops the web view from loading
            // the URL and skips the delegate entirely.
            if (null != interceptors && matchesInterceptor(interceptors, url)) {
                return true;
            }
            if (null != delegate) {
                return delegate.shouldOverrideUrlLoading(view, url);
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        private boolean matchesInterceptor(List<IUrlIntercepter> interceptors, String url) {
            return UrlIntercepterUtils.checkIntercept(interceptors, url);
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Same rule as the string overload, matching on the request URL converted to a string.
            if (null != interceptors && matchesInterceptor(interceptors, request.getUrl().toString())) {
                return true;
            }
            if (null != delegate) {
                return delegate.shouldOverrideUrlLoading(view, request);
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // This and the following callbacks are plain pass-throughs: the delegate when set,
            // otherwise the WebViewClient default.
            if (null != delegate) {
                delegate.onPageFinished(view, url);
            } else {
                super.onPageFinished(view, url);
            }
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            if (null != delegate) {
                delegate.onLoadResource(view, url);
            } else {
                super.onLoadResource(view, url);
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onPageCommitVisible(WebView view, String url) {
            if (null != delegate) {
                delegate.onPageCommitVisible(view, url);
            } else {
                super.onPageCommitVisible(view, url);
            }
        }

        @Override
        public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
            if (null != delegate) {
                delegate.onTooManyRedirects(view, cancelMsg, continueMsg);
            } else {
                super.onTooManyRedirects(view, cancelMsg, continueMsg);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (null != delegate) {
                delegate.onReceivedError(view, errorCode, description, failingUrl);
            } else {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (null != delegate) {
                delegate.onReceivedError(view, request, error);
            } else {
                super.onReceivedError(view, request, error);
            }
        }

        @TargetApi(Build.VERSION_CODES.M)
        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            if (null != delegate) {
                delegate.onReceivedHttpError(view, request, errorResponse);
            } else {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        }

        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            if (null != delegate) {
                delegate.onFormResubmission(view, dontResend, resend);
            } else {
                super.onFormResubmission(view, dontResend, resend);
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            if (null != delegate) {
                delegate.doUpdateVisitedHistory(view, url, isReload);
            } else {
                super.doUpdateVisitedHistory(view, url, isReload);
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            if (null != delegate) {
                delegate.onReceivedClientCertRequest(view, request);
            } else {
                super.onReceivedClientCertRequest(view, request);
            }
        }

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            if (null != delegate) {
                delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
            } else {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            if (null != delegate) {
                return delegate.shouldOverrideKeyEvent(view, event);
            }
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
            if (null != delegate) {
                delegate.onUnhandledKeyEvent(view, event);
            } else {
                super.onUnhandledKeyEvent(view, event);
            }
        }

        @Override
        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            if (null != delegate) {
                delegate.onScaleChanged(view, oldScale, newScale);
            } else {
                super.onScaleChanged(view, oldScale, newScale);
            }
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
        @Override
        public void onReceivedLoginRequest(WebView view, String realm, @Nullable String account, String args) {
            if (null != delegate) {
                delegate.onReceivedLoginRequest(view, realm, account, args);
            } else {
                super.onReceivedLoginRequest(view, realm, account, args);
            }
        }

        @TargetApi(Build.VERSION_CODES.FROYO)
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // SSL errors always go to BaseUtils.handleSslError and never to the delegate. With no
            // view or context, nothing is called on handler here.
            if (null != view && null != view.getContext()){
                BaseUtils.handleSslError(view.getContext(), handler, error);
            }
        }

        /**
         * 渲染进程退出时移除并销毁WebView，避免应用崩溃
         * @return true
         */
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            Logger2.INSTANCE.e(tag, "onRenderProcessGone");
            try {
                ViewParent viewParent = view.getParent();
                // The dead view is detached from its parent before teardown; the cast requires
                // that parent to be a ViewGroup.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    if (viewParent != null) {
                        ViewGroup viewGroup = (ViewGroup) viewParent;
                        viewGroup.removeView(view);
                    }
                }
                // Listeners and clients are cleared and loading is stopped before destroy, which
                // is the last call made on the view.
                view.setDownloadListener(null);
                // On a JallevioWebView this wraps again with no delegate.
                view.setWebViewClient(null);
                view.setWebChromeClient(null);
                view.stopLoading();
                view.clearHistory();
                view.clearCache(true);
                view.removeAllViews();
                view.destroy();
            } catch (Exception e) {
                Logger2.INSTANCE.e(tag, "onRenderProcessGone removeView error");
            }
            // Returning true tells the system the app handled the lost renderer, so the app
            // process is not killed; it is returned even when the cleanup threw.
            return true;
        }
    }

}
