/*
 * Keeps one background WebView that loads the online service page ahead of time.
 * preloadLevelRequest asks the server for a level. Its callback builds the cached view for level
 * 1, or for level 2 only when the user is logged in, and releases it otherwise. Loading goes
 * through appNeedLoginThirdDomain, which either routes through an account login URL or sets the
 * uid and TID cookies and loads directly. RobotWebViewClient watches requests for remote-login
 * redirects and reloads matching targets with a token on the main thread; the mutable state is the
 * singleton instance and its cacheWebView field.
 */
package com.jallevio.client.service.utils;

import com.huawei.jallevio.network.HttpManager;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.framework.view.base.JallevioWebView;

import java.io.UnsupportedEncodingException;

import unnamed.AppGlobals;
import unnamed.BaseRequest2;
import com.jallevio.client.framework.web.JallevioWebViewClient;
import unnamed.CookieHelper;
import unnamed.DeviceInfoHelper;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.LogManager.LogFacade;
import unnamed.PreloadLevelRequest;
import unnamed.RequestCallback;
import com.jallevio.client.framework.sec.SafeUriWrapper;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import unnamed.StringCodec;
import com.jallevio.client.framework.constant.EnvConstants;
import unnamed.UriUtils;
import unnamed.ViewUtils3;
import com.jallevio.client.framework.web.WebViewUtils;

/**
 * 机器人提前拉起h5页面管理类
 *
 */

public class RobotPreloadHelper {
    /**
     * RobotPreloadHelper TAG
     */
    private static final String TAG = "RobotPreloadHelper";

    /**
     * 实例的引用不泄露的变量
     */
    private static volatile RobotPreloadHelper instance;
    /**
     * The preloaded view: null until initCacheWebView builds it and again after
     * releaseCacheWebView. preloadLevelRequest returns early while it is non-null.
     */
    private JallevioWebView cacheWebView;
    private static final int PRELOAD_LEVEL_1 = 1;
    private static final int PRELOAD_LEVEL_2 = 2;

    /**
     * Client attached to the cached view; its constructor is private, so only this class creates
     * it.
     */
    public class RobotWebViewClient extends JallevioWebViewClient {
        private RobotWebViewClient() {
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
            // Inspects the request only for its side effect, then lets the parent class produce
            // the actual response.
            interceptRequest(webView, request);
            return super.shouldInterceptRequest(webView, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // This overload always returns true, so the client handles the navigation itself. It
            // loads the URL into the same view only when the URL is on the filter list; other URLs
            // do not load.
            if (FilterUtil.isInUrlFilterList(url)) {
                webView.loadUrl(url);
            }
            return true;
        }
    }

    /**
     * Requires all of these: the stored cookie text is present and lists this domain, the
     * nativeCookie argument is non-blank and lacks account/applogin, and LoginUtils reports no
     * login within loadingTime. appNeedLoginThirdDomain passes the page URL as nativeCookie, so a
     * URL that is already a login URL is not wrapped again.
     */
    private boolean shouldLogin(String nativeCookie, String h5Cookie, String domain, long loadingTime) {
        return !BaseUtils.isBlankString(h5Cookie)
                && LoginUtils.isDomainListEntry(h5Cookie, domain)
                && !BaseUtils.isBlankString(nativeCookie)
                && !nativeCookie.contains("account/applogin")
                && !LoginUtils.isLoginWithin(loadingTime);
    }

    /**
     * 给请求添加token
     * @param webView 主容器
     * @param url 请求地址
     */
    private void addHeaderAuthorization(WebView webView, String url) {
        LogFacade.i(TAG, "addHeaderAuthorization");
        // Four gates run in sequence, and the first that fails logs and returns without loading:
        // view and URL present, auth host whitelist, URL filter list, then a redirect_uri whose
        // host equals the portal host.
        if (webView == null || BaseUtils.isBlankString(url)) {
            LogFacade.d(TAG, "webView == null || url is empty");
            return;
        }
        // 是否在需要补齐token的URL白名单中。不在不补齐
        if (!FilterUtil.isAuthHostWhitelisted(url)) {
            LogFacade.d(TAG, "url is not auth url");
            return;
        }
        // 是否在URL过滤白名单中，不在则不加载
        if (!FilterUtil.isInUrlFilterList(url)) {
            LogFacade.d(TAG, "url not in white list");
            return;
        }
        if (!isValidRedirectHost(url)) {
            LogFacade.d(TAG, "redirect host is invalid");
            return;
        }
        // Reached only after every gate passes; LoginUtils reloads the URL with a token.
        LoginUtils.loadUrlWithToken(webView, url);
    }

    /**
     * 获取单例
     * @return RobotPreloadHelper单例实例
     */
    public static RobotPreloadHelper getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // volatile field makes the constructed instance visible to threads that read it outside
        // the lock.
        if (instance == null) {
            synchronized (RobotPreloadHelper.class) {
                if (instance == null) {
                    instance = new RobotPreloadHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化缓存WebView，等级需要问后台接口
     * @param context 上下文
     * @param level 等级
     */
    private void initCacheWebView(Context context, int level) {
        // 判断登录状态
        boolean isLogin = LoginUtils.isUserLoggedIn(context);
        LogFacade.i(TAG, "init cache web view. level:" + level + ",isLogin:" + isLogin);
        // Level 1 preloads whatever the login state; level 2 preloads only for a logged-in user.
        // Any other value, for example 3, or level 2 while logged out, releases the view instead.
        if (level == PRELOAD_LEVEL_1 || (level == PRELOAD_LEVEL_2 && isLogin)) {
            // Built on the application context rather than the caller's, so the cached view is not
            // tied to the calling screen.
            cacheWebView = new JallevioWebView(AppGlobals.getApplication());
            cacheWebView.setVerticalScrollBarEnabled(false);
            cacheWebView.setHorizontalScrollBarEnabled(false);
            WebViewUtils configurator = new WebViewUtils(AppGlobals.getApplication(), cacheWebView);
            configurator.setWebViewClient(new RobotWebViewClient());
            configurator.setupWebView();
            // h5配置的地址
            String preloadUrl = EnvConstants.getOnlineServiceUrl() + "?portal=app&from=06&loadlevel=" + level;
            // Passes this call's level and 7200000 as loadingTime, unlike the public overload's
            // 900000. Level 1 here always takes the direct-load branch.
            appNeedLoginThirdDomain(context, cacheWebView, preloadUrl, level, 7200000L);

        } else {
            // Destroys any existing view and clears the field.
            releaseCacheWebView();
        }
    }

    /**
     * Reads a comma-separated list from encrypted preferences and returns true if the URL contains
     * any non-blank entry as a substring; an empty setting gives false. For example, the setting
     * alpha,,beta matches any URL containing beta, and the empty middle entry is skipped.
     */
    private boolean isSkipRemoteDomain(String serverUrl) {
        String skipThirdDomain = SharedPerformanceManager.getDefaultInstance()
                .getEncryptString("skipRemoteDomain", "");
        if (BaseUtils.isBlankString(skipThirdDomain)) {
            return false;
        }
        String[] domain = skipThirdDomain.split(",");
        if (domain == null) {
            return false;
        }
        for (String line : domain) {
            if (BaseUtils.isBlankString(line)) {
                continue;
            }
            if (serverUrl.contains(line)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts a URL only when its redirect_uri query parameter has a host exactly equal to
     * EnvConstants.getPortalHost(). An empty URL, or an empty host from the redirect_uri value,
     * gives false.
     */
    private boolean isValidRedirectHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String redirectUri = SafeUriWrapper.getQueryParameterSafe(uri, "redirect_uri");
        String host = UriUtils.getHostFromString(redirectUri);
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // 是不是被信任的服务器地址
        String portalHost = EnvConstants.getPortalHost();
        if (TextUtils.equals(portalHost, host)) {
            return true;
        }
        return false;
    }

    /**
     * Acts only on requests whose URL matches the skip-domain list and contains
     * CAS/remoteLogin?service=; other requests are left alone.
     */
    public void interceptRequest(WebView webView, WebResourceRequest request) {
        if (request == null || request.getUrl() == null) {
            return;
        }
        String requestUrl = request.getUrl().toString();
        if (!isSkipRemoteDomain(requestUrl)) {
            return;
        }
        if (!requestUrl.contains("CAS/remoteLogin?service=")) {
            return;
        }
        // Adding 8, the length of service=, puts the index on the first character after it. For
        // ...remoteLogin?service=abc the substring is abc, which is then URL-decoded.
        int index = requestUrl.indexOf("service=") + 8;
        try {
            String requestNewUrl = StringCodec.decodeUrl(requestUrl.substring(index));
            // WebView calls shouldInterceptRequest on a thread other than the UI thread, so the
            // token load is posted to the main thread.
            JallevioThreadPool.submitToMain(() -> addHeaderAuthorization(webView, requestNewUrl));
        } catch (UnsupportedEncodingException e) {
            LogFacade.e(TAG, "shouldInterceptRequest UnsupportedEncodingException");
        }
    }

    /**
     * 预拉起H5的请求接口
     * @param context 上下文
     */
    public void preloadLevelRequest(Context context) {
        // Skips the network round trip when a view is already cached, so a call made after the
        // view exists does nothing.
        if (getCacheWebView() != null) {
            LogFacade.d(TAG, "cache web view is created.");
            return;
        }
        LogFacade.i(TAG, "preload level request.");
        BaseRequest2 request = new PreloadLevelRequest();
        // The server's reply sets the level. On failure nothing is built and only the response
        // code is logged.
        request.setRequestCallback(new RequestCallback<Integer>() {
            @Override
            public void onSuccess(Integer level) {
                initCacheWebView(context, level);
            }

            @Override
            public void onFail(int respCode, String respStr) {
                LogFacade.e(TAG, "preload level fail. code:" + respCode);
            }
        });
        HttpManager.enqueue(request.getHttpRequest(), request.getHttpCallback());
    }

    /**
     * 释放后台拉起的缓存webView
     */
    public void releaseCacheWebView() {
        LogFacade.i(TAG, "release cache web view.");
        // Destroys the view through ViewUtils3, then clears the field so getCacheWebView returns
        // null and a later preloadLevelRequest can rebuild it.
        ViewUtils3.destroyWebView(cacheWebView);
        cacheWebView = null;
    }

    /**
     * 根据跳转网页的域名是否有Cookie判断是否需要增加登录前缀再跳转
     * @param context 调用页面的上下文
     * @param view webview
     * @param url 需要检测的网址
     */
    public void appNeedLoginThirdDomain(Context context, JallevioWebView view, String url) {
        // Entry point for other pages, with a fixed level 2, which permits the login branch, and
        // 900000 as loadingTime.
        this.appNeedLoginThirdDomain(context, view, url, PRELOAD_LEVEL_2, 900000L);
    }

    /**
     * 根据跳转网页的域名是否有Cookie判断是否需要增加登录前缀再跳转
     * @param context 调用页面的上下文
     * @param view webview
     * @param url 需要检测的网址
     * @param loadLevel 加载等级
     * @param loadingTime 加载时长
     */
    private void appNeedLoginThirdDomain(Context context, JallevioWebView view, String url, int loadLevel,
                                        long loadingTime) {
        SharedPerformanceManager sp = SharedPerformanceManager.getInstance(context);
        // Encrypted preference holding the cookie domain text that shouldLogin checks the host
        // against; its empty default means no login.
        String h5Cookie = sp.getEncryptString("appNeedLoginThirdDomainNew", "");
        String curDomain = UriUtils.getHostFromString(url);
        // A level 1 load never takes the login branch, even when shouldLogin is true, so the
        // background preload does not call LoginComponentUtils.login from here.
        if (shouldLogin(url, h5Cookie, curDomain, loadingTime)
                && loadLevel != PRELOAD_LEVEL_1) {
            LogFacade.i(TAG, "robot add login prefix");
            try {
                // Wraps the encoded target URL in the account applogin URL; a URL that already
                // contains account/applogin fails shouldLogin.
                String loginUrl = EnvConstants.getBaseUrl() + "/account/applogin?url=" + StringCodec.encodeUrl(url);
                LoginComponentUtils.login(context, 20, view, loginUrl);
            } catch (UnsupportedEncodingException e) {
                LogFacade.e(TAG, "addLoginPrefix url encode fail");
            }
        } else {
            LogFacade.i(TAG, "robot load url");
            String uid = sp.getEncryptString("uid", "");
            CookieHelper cookieHelper = CookieHelper.InstanceHolder.getInstance();
            cookieHelper.setThirdPartyCookies(view, true);
            // uid is always set, as an empty value if none is stored, while TID is added only
            // after privacy consent. Both are set on the target URL before loadUrl.
            cookieHelper.setCookie(url, "uid=" + uid);
            if (DeviceInfoHelper.isPrivacyAgreed()) {
                cookieHelper.setCookie(url, "TID=" + sp.getEncryptString("TID", ""));
            }
            cookieHelper.flush();
            view.loadUrl(url);
        }
    }

    /**
     * Private so that getInstance is the only way to obtain the helper.
     */
    private RobotPreloadHelper() {
    }

    /**
     * 获取预加载的缓存WebView
     * @return 缓存WebView
     */
    public JallevioWebView getCacheWebView() {
        return cacheWebView;
    }

    /**
     * 设置预加载的缓存WebView
     * @param cacheWebView 缓存WebView
     */
    public void setCacheWebView(JallevioWebView cacheWebView) {
        // Replaces the reference without destroying the old view; only releaseCacheWebView
        // destroys it.
        this.cacheWebView = cacheWebView;
    }
}
