/*
 * Wraps a SafeWebView so that every page load, post and reload first refreshes the login and
 * client-version cookies and the domain whitelist, then lets only https addresses through. http
 * addresses are handed to an outside app and any other scheme sends the app to its home route
 * instead. Navigation callbacks pass through the inner DelegatingWebViewClient, which rewrites
 * redirect targets via AppServerUrlRouter, runs the shared interceptor list, records HTTP errors
 * and renderer crashes, and forwards the rest to whatever client the caller installed. The view
 * and that wrapper share the interceptor list and the occurredHttpException flag, and clearCache
 * reads the flag to decide whether cached content is kept.
 */
package com.jallevio.client.framework.view.base;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.webkit.ClientCertRequest;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.huawei.secure.android.common.webview.SafeWebView;
import com.huawei.secure.android.common.webview.WebViewLoadCallBack;
import com.jallevio.client.common.uibase.app.CommonApplication;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils2.UrlFilterUtil;
import com.jallevio.client.framework.web.UrlIntercepterUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.jallevio.client.framework.web.DiscoverContentInterceptor;
import unnamed.CookieHelper;
import unnamed.LogManager;
import unnamed.PageUtils;
import com.jallevio.client.framework.callback.CallBackInterface;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.UriUtils;
import com.jallevio.client.framework.web.IUrlIntercepter;
import unnamed.JallevioDialogHelper;
import unnamed.WebAnalytics;
import unnamed.AppServerUrlRouter;
import unnamed.ViewUtils3;

public class JallevioWebView extends SafeWebView {
    /**
     * clearCache reads this preference to decide whether the cache is kept; it is absent or false
     * by default, which means clear.
     */
    public static final String WEB_VIEW_CACHE_ENABLE_KEY = "webView_cache_enable";
    public static final String WEB_VIEW_CACHE_MAX_AGE = "webView_cache_maxAge";
    /**
     * Holds, encrypted, the millisecond time when clearCache first kept the cache; 0 means no time
     * has been recorded yet.
     */
    public static final String SP_WEB_VIEW_FIRST_CACHE_TIME = "last_web_view_first_cache_time";
    private static final String TAG = "JallevioWebView";
    /**
     * Shared by reference with each DelegatingWebViewClient built by setWebViewClient, so entries
     * added later through addIntercepters are seen by an already installed client as long as this
     * field still points to the same list.
     */
    private List<IUrlIntercepter> intercepters;

    /**
     * 发生http异常,如404等
     */
    public boolean occurredHttpException = false;
    /**
     * Called from onPageFinished with the finished URL, before the wrapped client's own
     * onPageFinished; null means no callback.
     */
    private CallBackInterface<String> callBackLoadFinish;
    /**
     * Constructor context, used by isHttpUrl to open http URLs outside the view; the other methods
     * use getContext().
     */
    private Context context;

    public JallevioWebView(Context context) {
        super(context);
        init(context);
    }

    public JallevioWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JallevioWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("NewApi")
    public JallevioWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor ends here. On Android 10 and later, forced dark mode for page content
     * follows the app's dark-mode state at construction time and is not re-evaluated anywhere in
     * this class. The whitelist is seeded from UrlFilterUtil's keys, and adding the
     * DiscoverContentInterceptor also creates the interceptor list, so the list exists once
     * construction ends.
     */
    private void init(Context context) {
        this.context = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ViewUtils3.isDarkMode()) {
                getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
            } else {
                getSettings().setForceDark(WebSettings.FORCE_DARK_OFF);
            }
        }
        setWebViewLoadCallBack(new WebViewLoadCallBack() {
            @Override
            public void onCheckError(String url, ErrorCode errorType) {
                // Each of the three listed error kinds opens the URL outside the WebView through
                // startActivityByBrowser; any other error kind is ignored.
                switch (errorType) {
                    case HTTP_URL:
                        startActivityByBrowser(getContext(), url);
                        break;
                    case URL_NOT_IN_WHITE_LIST:
                    case OTHER:
                        startActivityByBrowser(getContext(), url);
                        break;
                    default:
                        break;
                }
            }
        });
        setWhitelistNotMathcSubDomain(getApkWhitelist());
        // 处理webview的一些单独业务逻辑
        addIntercepters(new DiscoverContentInterceptor(context));
    }

    /**
     * 初始化校验白名单
     */
    private void doWhiteListEvent() {
        // Runs before each load and post. The whitelist is rebuilt when none is set or when its
        // entry count differs from the current key count of UrlFilterUtil.filteredUrls. Only sizes
        // are compared, so 5 stored entries against 5 keys keep the stored list even if the keys
        // themselves changed.
        String[] urlsBack = getWhitelist();
        if (null == urlsBack) {
            setWhitelistNotMathcSubDomain(getApkWhitelist());
            return;
        }
        if (urlsBack.length == UrlFilterUtil.filteredUrls.keySet().size()) {
            return;
        }
        setWhitelistNotMathcSubDomain(getApkWhitelist());
    }

    private String[] getApkWhitelist() {
        // Copies the key set into a new array, so later changes to the map don't alter the
        // returned whitelist; an empty map yields an empty array.
        final Set<String> urls = UrlFilterUtil.filteredUrls.keySet();
        final ArrayList<String> urlsNew = new ArrayList<String>();
        for (String s : urls) {
            urlsNew.add(s);
        }
        return urlsNew.toArray(new String[urlsNew.size()]);
    }

    /**
     * init always adds a DiscoverContentInterceptor, so after construction the list exists and
     * incoming DiscoverContentInterceptor entries are skipped to avoid a second one. When the list
     * is adopted, it is the caller's own list, and later addIntercepters calls change it. A null
     * argument throws in the else branch.
     */
    public void setIntercepters(List<IUrlIntercepter> intercepters) {
        if (this.intercepters == null) {
            this.intercepters = intercepters;
        } else {
            for (int i = 0; i < intercepters.size(); i++) {
                if (!(intercepters.get(i) instanceof DiscoverContentInterceptor)) {
                    this.intercepters.add(intercepters.get(i));
                }
            }
        }
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Each call builds a new wrapper around the given client and the current interceptor list.
        // A null client is allowed: every forwarding method then falls back to the WebViewClient
        // default.
        super.setWebViewClient(new DelegatingWebViewClient(client, intercepters), false);
    }

    public void addIntercepters(IUrlIntercepter intercepter) {
        // Duplicates are not filtered, so adding the same interceptor twice stores it twice.
        if (intercepters == null) {
            intercepters = new ArrayList<>();
        }
        intercepters.add(intercepter);
    }

    @Override
    public void clearCache(boolean includeDiskFiles) {
        // When caching is enabled and no HTTP error has been seen, nothing is cleared. The first
        // such call stores the current time, and later calls leave it alone because it is only
        // written while it reads 0. In every other case the cache is cleared and the stored time
        // removed, so the next kept-cache call records a fresh time. Only onReceivedHttpError sets
        // occurredHttpException and this class never sets it back to false, so after one HTTP
        // error every call clears.
        SharedPerformanceManager sp = SharedPerformanceManager.getDefaultInstance();
        if (sp.getBoolean2(WEB_VIEW_CACHE_ENABLE_KEY, false) && !occurredHttpException) {
            long lastFirstCacheTime = sp.getEncryptLong(SP_WEB_VIEW_FIRST_CACHE_TIME, 0);
            if (lastFirstCacheTime == 0) {
                sp.putEncryptedLong(System.currentTimeMillis(), SP_WEB_VIEW_FIRST_CACHE_TIME);
            }
        } else {
            super.clearCache(includeDiskFiles);
            sp.remove(SP_WEB_VIEW_FIRST_CACHE_TIME);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On each finger-down the view is scrolled one pixel down and straight back, so the
        // position ends where it started before the event reaches the default handling. Other
        // actions go straight through.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            int scrollY = getScrollY();
            scrollTo(getScrollX(), getScrollY() + 1);
            scrollTo(getScrollX(), scrollY);
        }
        return super.onTouchEvent(event);
    }

    public void setCallBackLoadFinish(CallBackInterface<String> callBackLoadFinish) {
        this.callBackLoadFinish = callBackLoadFinish;
    }

    /**
     * 跳转h5和重定向，所有跳转地址会调用此方法
     */
    public final class DelegatingWebViewClient extends WebViewClient {
        /**
         * Both fields are public. The wrapped client may be null, and the list is the same object
         * as the view's intercepters field at wrapping time. The private constructor means only
         * setWebViewClient creates instances.
         */
        public WebViewClient delegate;
        public List<IUrlIntercepter> interceptors;

        private DelegatingWebViewClient(WebViewClient delegate, List<IUrlIntercepter> interceptors) {
            this.delegate = delegate;
            this.interceptors = interceptors;
        }

        /**
         * Most callbacks here follow one pattern: forward to the wrapped client when there is one,
         * else use the WebViewClient default. The HTTP error, SSL error, renderer, page start and
         * finish, and URL override callbacks add steps of their own.
         */
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            if (this.delegate != null) {
                this.delegate.doUpdateVisitedHistory(view, url, isReload);
            } else {
                super.doUpdateVisitedHistory(view, url, isReload);
            }
        }

        @TargetApi(23)
        public void onPageCommitVisible(WebView view, String url) {
            if (this.delegate != null) {
                this.delegate.onPageCommitVisible(view, url);
            } else {
                super.onPageCommitVisible(view, url);
            }
        }


        public void onScaleChanged(WebView view, float oldScale, float newScale) {
            if (this.delegate != null) {
                this.delegate.onScaleChanged(view, oldScale, newScale);
            } else {
                super.onScaleChanged(view, oldScale, newScale);
            }
        }

        public void onTooManyRedirects(WebView view, Message cancelMsg, Message continueMsg) {
            if (this.delegate != null) {
                this.delegate.onTooManyRedirects(view, cancelMsg, continueMsg);
            } else {
                super.onTooManyRedirects(view, cancelMsg, continueMsg);
            }
        }

        public void onUnhandledKeyEvent(WebView view, KeyEvent event) {
            if (this.delegate != null) {
                this.delegate.onUnhandledKeyEvent(view, event);
            } else {
                super.onUnhandledKeyEvent(view, event);
            }

        }

        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return this.delegate != null ? this.delegate.shouldOverrideKeyEvent(view, event) : super.shouldOverrideKeyEvent(view, event);
        }

        @TargetApi(21)
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return this.delegate != null ? this.delegate.shouldInterceptRequest(view, request) : super.shouldInterceptRequest(view, request);
        }


        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (this.delegate != null) {
                this.delegate.onReceivedError(view, errorCode, description, failingUrl);
            } else {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

        }

        @TargetApi(23)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (this.delegate != null) {
                this.delegate.onReceivedError(view, request, error);
            } else {
                super.onReceivedError(view, request, error);
            }
        }

        @TargetApi(23)
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            // Fires for any request that gets an HTTP error status, not only the main page. The
            // URL and status code are reported and the flag is set before forwarding, so, for
            // example, a 404 on one image makes later clearCache calls clear.
            Map<String, String> map = new HashMap<String, String>();
            map.put("requestUrl", request.getUrl().toString());
            map.put("code", String.valueOf(errorResponse.getStatusCode()));
            WebAnalytics.getInstance().reportHttpError(map);
            occurredHttpException = true;
            if (this.delegate != null) {
                this.delegate.onReceivedHttpError(view, request, errorResponse);
            } else {
                super.onReceivedHttpError(view, request, errorResponse);
            }
        }

        @TargetApi(12)
        public void onReceivedLoginRequest(WebView view, String realm, @Nullable String account, String args) {
            if (this.delegate != null) {
                this.delegate.onReceivedLoginRequest(view, realm, account, args);
            } else {
                super.onReceivedLoginRequest(view, realm, account, args);
            }

        }

        @TargetApi(21)
        public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
            if (this.delegate != null) {
                this.delegate.onReceivedClientCertRequest(view, request);
            } else {
                super.onReceivedClientCertRequest(view, request);
            }
        }

        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            if (this.delegate != null) {
                this.delegate.onFormResubmission(view, dontResend, resend);
            } else {
                super.onFormResubmission(view, dontResend, resend);
            }

        }

        /**
         * 处理Https页面无法加载问题
         */
        @TargetApi(8)
        public void onReceivedSslError(final WebView view, SslErrorHandler handler, SslError error) {
            // The wrapped client never sees SSL errors. They go to BaseUtils.handleSslError with
            // the view's context, and without a view or context the method returns before that
            // call.
            if (view == null || view.getContext() == null) {
                return;
            }
            BaseUtils.handleSslError(view.getContext(), handler, error);
        }

        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            if (this.delegate != null) {
                this.delegate.onReceivedHttpAuthRequest(view, handler, host, realm);
            } else {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }

        }

        @TargetApi(21)
        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            // The wrapped client is not consulted here. Reporting the crash flag and renderer
            // priority and destroying the view share one try block, so a failure while reporting
            // skips destroying the view, and true is returned either way.
            LogManager.Companion.logError(TAG, "onRenderProcessGone");
            try {
                Map<String, String> map = new HashMap<String, String>();
                map.put("didCrash", String.valueOf(detail.didCrash()));
                map.put("rendererPriorityAtExit", String.valueOf(detail.rendererPriorityAtExit()));
                WebAnalytics.getInstance().reportRenderProcessGone(map);
                ViewUtils3.destroyWebView(view);
            } catch (Exception e) {
                LogManager.Companion.logError(TAG, "onRenderProcessGone removeView error");
            }
            // 返回true表示已自行处理，应用不会因此被结束
            return true;
        }

        public void onLoadResource(WebView view, String url) {
            if (this.delegate != null) {
                this.delegate.onLoadResource(view, url);
            } else {
                super.onLoadResource(view, url);
            }
        }

        public void onPageFinished(WebView view, String url) {
            // The load-finished callback runs first, then the wrapped client or the default
            // handler.
            if (callBackLoadFinish != null) {
                callBackLoadFinish.onNext(url);
            }
            if (this.delegate != null) {
                this.delegate.onPageFinished(view, url);
            } else {
                super.onPageFinished(view, url);
            }
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A URL outside the whitelist goes to onCheckError, and the wrapped client's
            // onPageStarted is skipped for that page. Whitelisted URLs are forwarded as usual.
            if (!isWhiteListUrl(url)) {
                onCheckError(view, url);
            } else if (this.delegate != null) {
                this.delegate.onPageStarted(view, url, favicon);
            } else {
                super.onPageStarted(view, url, favicon);
            }
        }

        // 处理重定向网址
        @TargetApi(24)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // A null request or URL leaves url empty and skips the routing step, so the empty
            // string still goes through the prefix fix, the interceptors and the delegate.
            String url = "";
            if (request != null && request.getUrl() != null) {
                url = request.getUrl().toString();
                // If the router maps the URL to a different non-blank address, that address is
                // loaded through this view's loadUrl, which applies cookie, whitelist and scheme
                // rules, and the original navigation is cancelled. For example, if resolveUrl
                // turns A into B, A is dropped and B is loaded. A blank result skips both router
                // checks.
                String newUrl = AppServerUrlRouter.resolveUrl(url);
                if (!BaseUtils.isBlankString(newUrl) && !newUrl.equals(url)) {
                    loadUrl(newUrl);
                    return true;
                }
                // Reached only when the router returned the URL unchanged; navigateHomeIfMatch may
                // then consume the navigation.
                if (!BaseUtils.isBlankString(newUrl) && AppServerUrlRouter.navigateHomeIfMatch(getContext(), url)) {
                    return true;
                }
            }
            // Interceptors see the prefix-fixed URL, and a true result from checkIntercept cancels
            // the WebView's own load.
            url = PageUtils.fixVUrlPrefix(url);
            // 执行自己单独业务逻辑
            if (interceptors != null && runInterceptors(interceptors, url)) {
                return true;
            }
            // The delegate receives the string overload, not the request overload, so a wrapped
            // client that overrides only the request form is not called for these navigations.
            return this.delegate != null ? this.delegate.shouldOverrideUrlLoading(view, url) : super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * Forwards to UrlIntercepterUtils.checkIntercept; a true result means the URL was
         * consumed.
         */
        public final boolean runInterceptors(List<IUrlIntercepter> interceptors, String url) {
            return UrlIntercepterUtils.checkIntercept(interceptors, url);
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Older string form of the override callback. It takes the same steps as the request
            // form, but without a null guard, so the URL goes straight to the router.
            String newUrl = AppServerUrlRouter.resolveUrl(url);
            if (!BaseUtils.isBlankString(newUrl) && !newUrl.equals(url)) {
                loadUrl(newUrl);
                return true;
            }
            if (!BaseUtils.isBlankString(newUrl) && AppServerUrlRouter.navigateHomeIfMatch(getContext(), url)) {
                return true;
            }
            url = PageUtils.fixVUrlPrefix(url);
            // 执行自己单独业务逻辑
            if (interceptors != null && runInterceptors(interceptors, url)) {
                return true;
            }
            return this.delegate != null ? this.delegate.shouldOverrideUrlLoading(view, url) : super.shouldOverrideUrlLoading(view, url);
        }

        @Nullable
        @TargetApi(11)
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return this.delegate != null ? this.delegate.shouldInterceptRequest(view, url) : super.shouldInterceptRequest(view, url);
        }
    }

    @Override
    public void loadUrl(String url, Map<String, String> header) {
        // Unlike the one-argument loadUrl, carets are not escaped here, and non-https routing
        // happens without a log line. Cookies and the whitelist are refreshed even when the URL
        // then goes to an outside app or to home.
        dealCookie(url);
        doWhiteListEvent();
        // isHttpUrl hands http addresses to an outside app as a side effect, so a true result here
        // means the load has already been passed on.
        if (isHttpUrl(url)) {
            return;
        }
        String protocol = UriUtils.getSchemeFromString(url);
        // Anything that isn't https, including a URL with no scheme, is replaced by navigation to
        // the home route, and nothing is loaded in this view.
        if ("https".equals(protocol)) {
            super.loadUrl(url, header);
        } else {
            VMPostcard postcard = new VMPostcard("/home/main");
            VMRouter.navigation(CommonApplication.getInstance(), postcard);
        }
    }

    @Override
    public void loadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            // Each caret is escaped, so a^b becomes a%5Eb before the cookie, whitelist and scheme
            // steps run; a null or empty URL is left as is.
            url = url.replaceAll("\\^", "%5E");
        }
        dealCookie(url);
        doWhiteListEvent();
        if (isHttpUrl(url)) {
            return;
        }
        String protocol = UriUtils.getSchemeFromString(url);
        if ("https".equals(protocol)) {
            super.loadUrl(url);
        } else {
            LogManager.Companion.logWarn(TAG, "loadUrl to home");
            VMPostcard postcard = new VMPostcard("/home/main");
            VMRouter.navigation(CommonApplication.getInstance(), postcard);
        }
    }

    /**
     * With usePostMethod true, the URL goes straight to SafeWebView's loadUrl and skips this
     * class's caret escaping, cookie refresh, whitelist refresh and https check. With false it
     * takes the normal one-argument path. http URLs are handed off in both cases.
     */
    public void loadUrl(String url, boolean usePostMethod) {
        if (isHttpUrl(url)) {
            return;
        }
        if (!usePostMethod) {
            loadUrl(url);
        } else {
            super.loadUrl(url);
        }
    }

    private boolean isHttpUrl(String url) {
        // Only the exact scheme string http triggers the hand-off; https and every other scheme
        // return false and fall through to the caller's own checks.
        String protocol = UriUtils.getSchemeFromString(url);
        if ("http".equals(protocol)) {
            PageUtils.startActivityByBrowser(context, url);
            return true;
        }
        return false;
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        dealCookie(url);
        doWhiteListEvent();
        if (isHttpUrl(url)) {
            return;
        }
        String protocol = UriUtils.getSchemeFromString(url);
        if ("https".equals(protocol)) {
            super.postUrl(url, postData);
        } else {
            VMPostcard postcard = new VMPostcard("/home/main");
            VMRouter.navigation(CommonApplication.getInstance(), postcard);
        }
    }

    /**
     * 跳转系统浏览器
     *
     * @param context 上下文
     * @param url     需要跳转的Url
     */
    private void startActivityByBrowser(Context context, String url) {
        // Used only by the load-check callback registered in init. Empty URLs are logged and
        // dropped. A null context returns after the intent is built, and nothing happens when no
        // installed activity can handle the VIEW intent.
        if (TextUtils.isEmpty(url)) {
            LogManager.Companion.logWarn(TAG, "url is empty");
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            if (context == null) {
                return;
            }
            if (null != intent.resolveActivity(context.getPackageManager())) {
                // Addresses with the app's own scheme are started directly as a new task; every
                // other resolvable address is passed to openWhitelistUrl rather than launched
                // here.
                if (url.startsWith("jallevio://")) {
                    ActivitySkipUtils.startActivityNewTask(context, intent);
                } else {
                    JallevioDialogHelper.openWhitelistUrl(context, url, null);
                }
            }
        } catch (ActivityNotFoundException e) {
            LogManager.Companion.logWarn(TAG, "startActivityByBrowser ActivityNotFoundException");
        }
    }

    @Override
    public void reload() {
        // Cookies are refreshed before reloading; when the view has no current URL, dealCookie
        // returns without setting any.
        dealCookie(getUrl());
        super.reload();
    }

    private void dealCookie(String url) {
        // The URL only decides whether anything happens. Cookies always go to the mall domain,
        // whatever host is being loaded.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        SharedPerformanceManager preferenceManager = SharedPerformanceManager.getInstance(getContext());
        CookieHelper cookieHelper = CookieHelper.InstanceHolder.getInstance();
        // Third-party cookies are enabled for this view on every call.
        cookieHelper.setThirdPartyCookies(this, true);
        String ts = preferenceManager.getEncryptString("lite_Login_succeed_ts", "");
        // The ts cookie is written only when a non-empty stored value exists; a stored value of
        // 1700 gives "ts=1700;  Path=/". An empty value writes nothing and removes nothing, so any
        // earlier ts cookie stays in place.
        if (!TextUtils.isEmpty(ts)) {
            cookieHelper.setCookie(URLConstants.getMallDomain(), "ts=" + ts + ";  Path=/");
        }
        cookieHelper.setCookie(URLConstants.getMallDomain(), URLConstants.clientVersionParam + ";Path=/");
        // Flush runs after both cookies are set, before the caller starts its load.
        cookieHelper.flush();
    }
}
