/*
 * Runs a two-stage sign-in and the sign-out for the app as a lazily created singleton. Stage one
 * asks the cloud account SDK for an account. On success it saves the user data and posts a
 * LoginEvent of type UP on EventBus. Stage two loads a sync page in a hidden WebView, injects an
 * autoLogin script with the account name and service token, and posts an APPSERVER event when the
 * sync-success URL finishes or an error or timeout occurs. onEvent handles both event types on the
 * main thread through the shared status, sequence and timer fields, and drops events whose
 * sequence no longer matches currentSequence.
 */
package com.jallevio.client.common.manager.login;

import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.welvilio.agent.android.instrumentation.Instrumented;
import com.welvilio.agent.android.instrumentation.WebViewInstrumentation;
import com.huawei.cloudservice.CloudAccount;
import com.huawei.cloudservice.CloudAccountManager;
import com.huawei.cloudservice.CloudRequestHandler;
import com.huawei.cloudservice.LoginHandler;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.secure.android.common.ssl.WebViewSSLCheckThread;
import com.huawei.jallevio.data.bean.MessageNumberEntity;
import com.huawei.jallevio.data.manager.ErrorSendManager;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.jallevio.client.R;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.common.entities.LoginError;
import com.jallevio.client.common.entities.LoginEventEntity;
import com.jallevio.client.common.entities.LoginSdkSuccessEntity;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.utils.APMUtils;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.text.MessageFormat;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.LogManager;
import util.SessionFlags;
import util.SpManager;
import util.StringUtils;
import util.Tracker;
import util.UrlUtils;
import util.WebUtils;
import util.LoginStatistics;
import com.jallevio.client.framework.web.WebViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * NativeLoginManager2 登陆和退登
 * 		1、login(登陆，登陆成功后可重定向传入的WebView到传入的Url)
 * 		2、logout(退出登陆)
 */
@Instrumented
@NBSInstrumented
@SuppressWarnings("PMD.TooManyMethods")
public class NativeLoginManager2 {

    private static final String TAG = NativeLoginManager2.class.getSimpleName();
    /**
     * Timeout in milliseconds (15 s) for the web stage, used only when WebUtils reports an old
     * version; other versions use 30 s.
     */
    private static final long DEFAULT_TIME_OUT = 1000 * 15;
    /**
     * Code passed to the error report when the web-stage timer fires.
     */
    private static final int CODE_TIME_OUT = 9999;
    /**
     * Load progress above which the autoLogin script is injected into the hidden page.
     */
    private static final int SEVENTY_PERCENT = 70;
    private static final int ERROR_OPER_CANCEL = 3002;
    /**
     * Number of times the web stage is reloaded when the page console reports that autoLogin is
     * undefined.
     */
    private final static int MAX_RETRY_NUM = 3;
    private SpManager spManager;
    private static NativeLoginManager2 instance;
    private Timer mTimer;
    private String redirectUrl;
    private String mServiceToken;
    private CloudAccount mAccount;
    private String mAccountName;
    /**
     * Set once the autoLogin script has been injected for the current page load, so it is not
     * injected again as progress keeps rising; cleared by loginCas.
     */
    private boolean hasCallAutoLogin = false;
    private Context mContext;
    /**
     * Page identifier from the caller, carried in every LoginEvent and used for statistics and for
     * the success and failure branches.
     */
    private int from;
    private WebView redirectWebView;
    /**
     * Moves Idle, then LoginUP in startLogin, then LoginSTC after the account stage succeeds;
     * LoginEnd is never kept, because setStatus turns it straight back into Idle.
     */
    private Login_Status mLoginStatue = Login_Status.Idle;
    private int retryNum = 0;
    /**
     * Limits the retry for error code 39 to one per login; resetStatus clears it.
     */
    private boolean hasRetryTimeOut = false;
    /**
     * When true, the web stage is skipped and the manager goes back to Idle right after the
     * account is saved.
     */
    private boolean justLoginUp = false;
    /**
     * Starts at 0, is set to -1 by resetStatus and to a new random value when the account stage
     * succeeds; events and WebView callbacks carrying any other value are ignored.
     */
    private int currentSequence; // 用于区分不同登陆
    /**
     * Counts login requests refused while a login is running; see startLogin.
     */
    private int loginReturnNum = 0;
    /**
     * Last URL the hidden WebView was sent to, reported with the timeout error.
     */
    private String currentUrl = "";


    /**
     * Login progress states; only Idle allows a new login to start at once.
     */
    enum Login_Status {
        Idle, LoginUP, LoginSTC, LoginEnd
    }

    /**
     * Uses the application context, so the hidden WebView and preferences are not tied to any
     * screen. Registering on EventBus is what lets onEvent receive the LoginEvents this class
     * posts.
     */
    private NativeLoginManager2() {
        mContext = JallevioApplication.getInstance();
        spManager = SpManager.getInstance(mContext);
        initWebView();
        EventBus.getDefault().register(this);
    }

    /**
     * Double-checked creation under the class lock, so concurrent first callers get a single
     * instance.
     */
    public static NativeLoginManager2 getInstance() {
        if (instance == null) {
            synchronized (NativeLoginManager2.class) {
                if (instance == null) {
                    instance = new NativeLoginManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Hidden WebView that runs the web stage; it is created once and reused for every login.
     */
    private WebView upLoginWebView;
    private void initWebView() {
        if (upLoginWebView == null) {
            upLoginWebView = new WebView(mContext);
            WebViewUtils webViewConfigurator = new WebViewUtils(mContext, upLoginWebView);
            webViewConfigurator.setupWebView();
        }
        // Cache is turned off on each call unless WebUtils reports an old version.
        if (!WebUtils.isOldVersion()) {
            upLoginWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
    }

    /**
     * 登录：
     *
     * @param from
     *            不同页面传入不同页面标识，用于登陆统计
     * @param redirectWebView
     *            用户登陆成功需要重定向的WebView
     * @param redirectUrl
     *            用户登陆成功重定向的Url
     */
    public void login(int from, WebView redirectWebView, String redirectUrl) {
        // The caller's WebView and URL are kept until the web stage ends; on success the WebView
        // loads the URL.
        startLogin(from, redirectWebView, redirectUrl);
    }

    /**
     * Sign-in with no redirect; loadRedirectUrl skips an empty URL.
     */
    public void login(int from) {
        startLogin(from, null, "");
    }

    /**
     * Sets the flag before starting, so CloudHandler.onLogin saves the account and resets to Idle
     * without starting the web stage.
     */
    public void nativeLoginWithoutCas(int from) {
        justLoginUp = true;
        login(from);
    }

    /**
     * If a login is already running, the first extra request is refused and counted. A second one
     * goes ahead anyway: loginReturnNum goes 0 to 1 and returns, then 1 to 2, which is not below
     * 2, so it resets to 0 and restarts the login with the new caller, WebView and URL.
     */
    private void startLogin(int from, WebView redirectWebView, String redirectUrl) {
        if (!checkStatueValid()) {
            loginReturnNum++;
            if (loginReturnNum < 2) {
                LogManager.warn(TAG, "is logging return");
                return;
            }
            loginReturnNum = 0;
        }
        LogManager.info(TAG, "start login");
        this.from = from;
        this.redirectWebView = redirectWebView;
        this.redirectUrl = redirectUrl;
        setStatus(Login_Status.LoginUP);
        // The SDK answers through mCloudReqHandler, whose onFinish asks for accounts with AIDL and
        // auth enabled.
        CloudAccountManager.initial(mContext, new Bundle(), mCloudReqHandler);
    }

    private boolean checkStatueValid() {
        if (mLoginStatue != Login_Status.Idle) {
            return false;
        }
        return true;
    }

    /**
     * Asks the SDK for this package's accounts and passes the answer to a new CloudHandler. The
     * channel is parsed from preferences, with the constant as the default. If the stored text is
     * not a number, the default itself is parsed instead, and if that fails too the channel is
     * left out of the bundle.
     */
    private void accountLogin(boolean isAidl, boolean needAuth) {
        LogManager.info(TAG, "accountLogin isAidl==" + isAidl + " needAuth==" + needAuth);
        Bundle bundle = new Bundle();
        bundle.putBoolean(LoginResultConstants.AIDL, isAidl);
        try {
            bundle.putInt(LoginResultConstants.LOGIN_CHANNEL,
                    Integer.parseInt(SpManager.getInstance(mContext).get(LoginResultConstants.LOGIN_CHANNEL, LoginResultConstants.LOGIN_CHANNEL_VALUE)));
        } catch (NumberFormatException e) {
            LogManager.error(TAG, "com.jallevio.client.common.manager.login."+
                        "NativeLoginManager2.accountLogin Default NumberFormatException 1");
            try {
                bundle.putInt(LoginResultConstants.LOGIN_CHANNEL,
                        Integer.parseInt(LoginResultConstants.LOGIN_CHANNEL_VALUE));
            } catch (NumberFormatException e3) {
                LogManager.error(TAG, "com.jallevio.client.common.manager.login."+
                            "NativeLoginManager2.accountLogin Default NumberFormatException 2");
            }
        }
        bundle.putBoolean("needAuth", needAuth);
        CloudAccountManager.getAccountsByType(mContext, LoginResultConstants.PAGE_NAME,
                bundle, new CloudHandler());
    }

    /**
     * Receives the account request result and turns it into an UP LoginEvent, or into another
     * account request.
     */
    class CloudHandler implements LoginHandler {
        private CloudHandler() {
        }

        /**
         * A non-negative index picks the signed-in account and saves it. The success event carries
         * a newly drawn sequence, and onEvent only accepts events with that sequence. An empty or
         * null array requests again with AIDL and no auth; a negative index fails the login.
         */
        @Override
        public void onLogin(CloudAccount[] accounts, int index) {
            if (accounts != null && accounts.length > 0) {
                if (index <= -1) {
                    postLoginEvent(LoginEvent.UP, LoginResultConstants.LOGIN_FAIL, 0, currentSequence);
                    LogManager.error(TAG, "getAccountsByType index " + index);
                } else {
                    mAccount = accounts[index];
                    LogManager.info(TAG, "login UP success");
                    saveUserInfo(mAccount);
                    if (justLoginUp) {
                        resetStatus();
                    } else {
                        currentSequence = new SecureRandom().nextInt();
                        postLoginEvent(LoginEvent.UP, LoginResultConstants.LOGIN_SUCCESS, 0, currentSequence);
                    }
                }
            } else {
                // 没有账号时再次获取，不再要求授权
                LogManager.info(TAG, "getAccountsByType 3");
                accountLogin(true, false);
            }
        }

        @Override
        public void onLogout(CloudAccount[] cloudAccounts, int i) {
            LogManager.info(TAG, "CloudHandler onLogout ");
            postLoginEvent(LoginEvent.UP, LoginResultConstants.LOGIN_FAIL, 0, currentSequence);
        }

        @Override
        public void onFinish(CloudAccount[] cloudAccounts) {
            LogManager.info(TAG, "CloudHandler onFinish");
            postLoginEvent(LoginEvent.UP, LoginResultConstants.LOGIN_FAIL, 0, currentSequence);
        }

        @Override
        public void onError(ErrorStatus errorStatus) {
            // Codes 30 and 31 always retry without AIDL and with auth. Code 39 retries this way
            // once per login. Any other code shows a toast and fails the account stage.
            if (errorStatus == null) {
                return;
            }
            int errorCode = errorStatus.getErrorCode();
            LogManager.error(TAG, " up login errCode: " + errorStatus.getErrorCode());
            if (errorCode == 31) {
                accountLogin(false, true);
            } else if (errorCode == 30) {
                accountLogin(false, true);
            } else if (errorCode == 39 && !hasRetryTimeOut) {
                hasRetryTimeOut = true;
                accountLogin(false, true);
            } else {
                showToast(errorCode);
                postLoginEvent(LoginEvent.UP, LoginResultConstants.LOGIN_FAIL, errorCode, currentSequence);
            }
        }
    }

    /**
     * Result of SDK initialisation from startLogin: an error fails the account stage, and onFinish
     * starts the first account request.
     */
    private CloudRequestHandler mCloudReqHandler = new CloudRequestHandler() {
        @Override
        public void onError(ErrorStatus errorStatus) {
            if (errorStatus != null) {
                LogManager.logDebug(TAG, "onError :: errCode=" + errorStatus.getErrorCode() + " " + errorStatus.getErrorReason());
                postLoginEvent(LoginEvent.UP, LoginResultConstants.LOGIN_FAIL, errorStatus.getErrorCode(), currentSequence);
            }
        }

        @Override
        public void onFinish(Bundle data) {
            // 自动登录（第一次用AIDL）
            LogManager.info(TAG, "getAccountsByType 1");
            accountLogin(true, true);
        }
    };

    /**
     * Stores the name and service token used later for the autoLogin script, persists the account,
     * and posts LoginSdkSuccessEntity with the user id before the web stage has run.
     */
    private void saveUserInfo(CloudAccount account) {
        mAccountName = account.getAccountName();
        mServiceToken = account.getServiceToken();
        String uid = account.getUserId();
        NativeLoginUtils.saveUserInfo(mContext, account);  //保存信息
        NativeLoginUtils.changeAccountTip2(mContext, uid, mAccountName);
        APMUtils.setAPMUserId(mContext);   //设置APM的用户ID
        NativeLoginUtils.recordPushtokenAndUid(mContext);
        EventBus.getDefault().post(new LoginSdkSuccessEntity(uid));
    }

    /**
     * Every caller passes currentSequence, so the check here passes at post time. The check that
     * matters is the second one in onEvent, which runs later on the main thread.
     */
    private void postLoginEvent(int type, int result, int resultCode, int sequence) {
        if (sequence != currentSequence) {
            LogManager.warn(TAG, "not currentSequence");
            return;
        }
        LogManager.info(TAG, "from = " + from + " type = " + type +" result = " + result +" resultCode = " + resultCode);
        EventBus.getDefault().post(new LoginEvent(from, type, isLoginSuccess(result), resultCode, sequence));
    }

    /**
     * UP返回的 0 - fail  1 - success
     */
    private boolean isLoginSuccess(int result) {
        // Only LOGIN_SUCCESS (1) maps to true; any other value counts as failure.
        boolean success = false;

        if (LoginResultConstants.LOGIN_SUCCESS == result) {
            success = true;
        }

        return success;
    }

    /*******************************************************STC 接口登录****************************************************************/
    /**
     * 开启计时器，超时则执行
     */
    private void startTimer() {
        // Any earlier timer is cancelled first, so only one timeout is pending per login.
        stopTimer();
        mTimer = new Timer();
        long timeOut = WebUtils.isOldVersion() ? DEFAULT_TIME_OUT : 30 * 1000;
        // Runs on the Timer thread if the sync-success URL is not reached in time. It reports the
        // timeout with the last URL, removes all WebView cookies and posts an APPSERVER failure
        // with LOGIN_CAS_TIME_OUT.
        mTimer.schedule(new TimerTask() {
            public void run() {
                LogManager.warn(TAG, "（10秒后停止）");
                new ErrorSendManager(mContext).sendSslErrorInfo(mContext, CODE_TIME_OUT, currentUrl);
                CookieSyncManager.createInstance(mContext);
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();
                CookieSyncManager.getInstance().sync();
                postLoginEvent(LoginEvent.APPSERVER, LoginResultConstants.LOGIN_FAIL, LoginResultConstants.LOGIN_CAS_TIME_OUT, currentSequence);
                NativeLoginUtils.showToast(mContext, mContext.getString(R.string.login_timeout), 0);
            }
        }, timeOut);
    }

    /**
     * Synchronized because it is called from the main thread and from WebView callbacks; purge and
     * null let the next startTimer begin fresh.
     */
    private synchronized void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    /**
     * Code 40 gets its own message. ERROR_OPER_CANCEL gets empty text, and any other code is shown
     * in the generic error text, e.g. 35 becomes login_error formatted with 35.
     */
    private void showToast(int code) {
        String text = "";
        if (40 == code) {
            text = mContext.getResources().getString(R.string.login_bind_service_error);
        } else if (ERROR_OPER_CANCEL != code) {
            text = MessageFormat.format(mContext.getResources().getString(R.string.login_error), code);
        }
        NativeLoginUtils.showToast(mContext, text, 0);
    }

    private void loadRedirectUrl() {
        if (!TextUtils.isEmpty(redirectUrl) && redirectWebView != null) {
            try {
                redirectWebView.loadUrl(redirectUrl);
            }catch (Exception e){
                LogManager.error(TAG, "com.jallevio.client.common.manager.login.NativeLoginManager2#loadRedirectUrl");
            }
            // The reference is dropped once used, so a later login without a WebView will not
            // redirect an old page.
            redirectWebView = null;
        }
    }

    /**
     * Returns to Idle and clears every per-login flag; setting the sequence to -1 makes any later
     * event or page callback from the finished login be ignored.
     */
    private void resetStatus() {
        LogManager.info(TAG, "resetStatus");
        setStatus(Login_Status.Idle);
        currentSequence = -1;
        hasRetryTimeOut = false;
        justLoginUp = false;
        loginReturnNum = 0;
        currentUrl = "";
    }

    private void setStatus(Login_Status status) {
        LogManager.info(TAG, "set status " + status);
        mLoginStatue = status;
        // LoginEnd is an instant state: it always falls through to a full reset.
        if (Login_Status.LoginEnd == status) {
            resetStatus();
        }
    }

    /**
     * Reloads the sync page in the hidden WebView. A fresh client captures this sequence, so
     * callbacks from an earlier load stop once the sequence changes. The chrome client is built
     * with the name and token saved by saveUserInfo.
     */
    private void loginCas(int sequence) {
        LogManager.info(TAG, "start loginCas");
        hasCallAutoLogin = false;
        currentUrl = "";
        initWebView();
        final WebView webView = upLoginWebView;
        WebViewClient webViewClient = getWebViewClient(webView, sequence);
        if(webView instanceof WebView) {
            NBSWebLoadInstrument.setWebViewClient((WebView) webView, webViewClient);
        } else if(webView instanceof WebView){
            WebViewInstrumentation.setsetWebViewClient((WebView) webView, webViewClient);
        } else {
            webView.setWebViewClient(webViewClient);
        }
        webView.setWebChromeClient(getWebChromeClient(LoginResultConstants.PAGE_NAME, mAccountName, mServiceToken));
        // getCasLoginUrl returns an empty string if the URL cannot be built.
        currentUrl = getCasLoginUrl();
        webView.loadUrl(currentUrl);
    }

    /**
     * The returned client drives the web stage from the URLs the hidden page visits.
     */
    private WebViewClient getWebViewClient(final WebView webView, final int sequence) {
        return new NBSWebViewClient()  {
            // Returns false, and stops loading, when this client's sequence is no longer current.
            // A sync-success URL only cancels the timer; the success event is posted later by
            // onPageFinished. The loginError URLs show a toast and fail the stage with
            // LOGIN_CAS_ERROR; the more specific errMsg pattern is tested first so it gets its own
            // message.
            private boolean checkLoginUrl(String url) {
                boolean shouldOverrideUrl = true;
                if (sequence != currentSequence) {
                    LogManager.warn(TAG, "got error checkLoginUrl");
                    webView.stopLoading();
                    return false;
                }
                if (StringUtils.contains(url, "jallevio/account/syncSuccess")) {
                    stopTimer();
                } else if (StringUtils.contains(url, "name=loginError&errMsg=twelve")) {
                    LogManager.info(TAG, "checkLoginUrl errMsg=twelve");
                    NativeLoginUtils.showToast(mContext, mContext.getString(R.string.login_error_twelve_msg), 1);
                    postLoginEvent(LoginEvent.APPSERVER, LoginResultConstants.LOGIN_FAIL, LoginResultConstants.LOGIN_CAS_ERROR, currentSequence);
                    shouldOverrideUrl = false;
                } else if (StringUtils.contains(url, "name=loginError")) {
                    LogManager.info(TAG, "checkLoginUrl name=loginError");
                    NativeLoginUtils.showToast(mContext, mContext.getString(R.string.cas_login_fail), 0);
                    postLoginEvent(LoginEvent.APPSERVER, LoginResultConstants.LOGIN_FAIL, LoginResultConstants.LOGIN_CAS_ERROR, currentSequence);
                    shouldOverrideUrl = false;
                }
                return shouldOverrideUrl;
            }

            // Records the URL for the timeout report. URLs that pass checkLoginUrl are loaded
            // directly in the hidden WebView and consumed; the rest go to the default handling.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                currentUrl = url;
                if (checkLoginUrl(url)) {
                    webView.loadUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            // Reports the SSL error, then hands the handler and URL to WebViewSSLCheckThread. The
            // login fails here only if creating or starting that thread throws.
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(webView, handler, error);
                LogManager.error(TAG, "onReceivedSslError");
                new ErrorSendManager(mContext).
                        sendSslErrorInfo(mContext, error.getPrimaryError(), error.getUrl());
                try {
                    WebViewSSLCheckThread sslCheckThread = new WebViewSSLCheckThread(handler, error.getUrl(), mContext);
                    sslCheckThread.start();
                } catch (Exception e) {
                    LogManager.error(TAG, "onReceivedSslError handler.cancel()");
                    NativeLoginUtils.showToast(mContext, mContext.getString(R.string.sslerror_toast, "" + error.getPrimaryError()), 0);
                    postLoginEvent(LoginEvent.APPSERVER, LoginResultConstants.LOGIN_FAIL, LoginResultConstants.LOGIN_CAS_SSL_ERROR, currentSequence);
                }
            }

            // Any load error reported here fails the web stage with LOGIN_CAS_SSL_ERROR and shows
            // the error code in a toast.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogManager.info(TAG, "onReceivedError:---errorCode:" + errorCode + "---description:" + description);
                new ErrorSendManager(mContext).
                        sendSslErrorInfo(mContext, errorCode, failingUrl);
                String errorMessage = mContext.getString(R.string.sslerror_toast, "" + errorCode);
                NativeLoginUtils.showToast(mContext, errorMessage, 0);
                postLoginEvent(LoginEvent.APPSERVER, LoginResultConstants.LOGIN_FAIL, LoginResultConstants.LOGIN_CAS_SSL_ERROR, currentSequence);
            }

            // Cookies are read on every finished page, not just the last one. Success is posted
            // only for the sync-success URL.
            @Override
            public void onPageFinished(WebView webView, String url) {
                dealLoginCookie(url);

                if (StringUtils.contains(url, "jallevio/account/syncSuccess")) {
                    postLoginEvent(LoginEvent.APPSERVER, LoginResultConstants.LOGIN_SUCCESS, 0, currentSequence);
                }
                super.onPageFinished(webView, url);
            }
        };
    }

    /**
     * Result values, web-stage failure codes and request keys shared by both stages.
     */
    static class LoginResultConstants {
        final static int LOGIN_FAIL = 0;
        final static int LOGIN_SUCCESS = 1;
        final static int LOGIN_CAS_TIME_OUT = 10;
        final static int LOGIN_CAS_SSL_ERROR = 11;
        final static int LOGIN_CAS_ERROR = 12;

        final static String AIDL = "AIDL";
        final static String LOGIN_CHANNEL = "loginChannel";
        final static String LOGIN_CHANNEL_VALUE = "26000005";
        final static String PAGE_NAME = "com.jallevio.client";
        final static CharSequence LOGIN_CAS_ST_LOGIN = "stHideLogin.jsp";
    }

    /**
     * packageName, userAccount and st are fixed when loginCas builds this client; they become the
     * arguments of the injected autoLogin call.
     */
    public WebChromeClient getWebChromeClient(final String packageName, final String userAccount, final String st) {
        return new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                WebViewInstrumentation.setProgressChanged(webView, newProgress);
                APMUtils.initAPMJSMonitor(webView, newProgress);
                super.onProgressChanged(webView, newProgress);

                String currentUrl = webView.getUrl();
                // Injects once per load, only after progress passes 70 and only on a page whose
                // URL contains LOGIN_CAS_ST_LOGIN.
                if (newProgress > SEVENTY_PERCENT && !hasCallAutoLogin && currentUrl != null
                        && currentUrl.contains(LoginResultConstants.LOGIN_CAS_ST_LOGIN)) {
                    LogManager.info(TAG, "onProgressChanged , autoLogin");
                    hasCallAutoLogin = true;
                    webView.loadUrl("javascript:autoLogin('1','" + packageName + "','" + userAccount + "','" + st + "')");
                }
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage cmsg) {
                LogManager.info(TAG, "onConsoleMessage ,msg= " + cmsg.message());
                if (StringUtils.contains(cmsg.message(), "autoLogin is not defined")) {
                    if (retryNum < MAX_RETRY_NUM) {
                        retryNum++;
                        LogManager.info(TAG, "loadUrl...1");
                        loginCas(currentSequence);
                    } else {
                        LogManager.info(TAG, "loadUrl...2 error");
                        LoginStatistics.reportResult(false, from);
                        LoginStatistics.reportPage(from);
                        retryNum = 0;
                    }
                }
                return true;
            }
        };
    }

    /*****************************************************获取其他登录信息******************************************************************************/
    private void dealLoginCookie(String url) {
        // A null cookie for the URL leaves stored values as they are. A cookie without __ukmc
        // clears the stored __ukmc value.
        String cookie = CookieManager.getInstance().getCookie(url);
        if (null == cookie) {
            return;
        }
        if (!cookie.contains("__ukmc")) {
            spManager.put("__ukmc", "");
        }
        String[] infos = cookie.split(";");
        updateInfo(infos);

    }

    /**
     * Each ";" part is checked on its own, e.g. "uid=42; euid=ab; cartId=9" gives "uid=42", "
     * euid=ab" and " cartId=9". For the euid part, "ab" is stored. The cart id is stored only when
     * none is saved yet and the new value is not empty.
     */
    private void updateInfo(String[] readyDealInfo) {
        for (String info : readyDealInfo) {
            if (info.contains("euid")) {
                String[] cookieValues = info.split("=");
                if (cookieValues.length > 1) {
                    spManager.put("euid", cookieValues[1]);
                }
            }
            if (info.contains("cartId")) {
                String[] cookieValues = info.split("=");
                String cart = spManager.get("cartId", "");
                if (cookieValues.length > 1 &&
                        !WebUtils.isEmptyString(cookieValues[1]) && WebUtils.isEmptyString(cart)) {
                    spManager.put("cartId", cookieValues[1]);
                }
            }
            checkAndSaveOtherInfo(info);
        }
    }

    /**
     * Parts containing "euid" are left out of the uid check, and the key must equal "uid" after
     * trimming. For " uid=42" with a stored uid of "7", a sign_in event is tracked with "42" and
     * "42" is saved. The value is saved even when empty.
     */
    private void checkAndSaveOtherInfo(String info) {
        if (info.contains("uid") && !info.contains("euid")) {
            String[] cookieValues = info.split("=");
            if (cookieValues.length > 1 && "uid".equals(cookieValues[0].trim())) {
                if (!cookieValues[1].isEmpty() && !spManager.get("uid", "").equals(cookieValues[1])) {
                    Tracker.trackEvent(mContext, "sign_in", cookieValues[1]);
                }
                spManager.put("uid", cookieValues[1]);
            }
        }
        if (info.contains("__ukmc")) {
            String[] cookieValues = info.split("=");
            if (cookieValues.length > 1 && "__ukmc".equals(cookieValues[0].trim())) {
                spManager.put("__ukmc", cookieValues[1]);
            }
        }
    }

    /**
     * 获取CAS登录的Url
     */
    private String getCasLoginUrl() {
        // WebUtils.buildUrl may throw UnsupportedEncodingException; the empty result is still
        // loaded by loginCas.
        String url = "";
        try {
            url = WebUtils.buildUrl(mContext, "https://mw.store.example/jallevio/account/synchronization");
        } catch (UnsupportedEncodingException e) {
            LogManager.info(TAG, "getCasLoginUrl error ");
        }
        return url;
    }

    /**
     * Stops event delivery; onEvent will not run again after this call.
     */
    public void release() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread whatever thread posted the event, including the timer thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        if (event == null) {
            return;
        }
        // Drops events from a login that has since been reset or replaced, because their sequence
        // no longer matches.
        if (event.getSequence() != currentSequence) {
            LogManager.warn(TAG, "LoginEvent not this sequence");
            return;
        }

        int type = event.getType();
        int resultCode = event.getResultCode();
        int from = event.getFrom();
        LogManager.info(TAG, "LoginEvent， type = " + type + "  resultCode = " + resultCode + "  from = " + from);
        if (LoginEvent.UP == type) {
            dealUpSDKLoginResult(event, from);
        } else if (LoginEvent.APPSERVER == type) {
            dealServerLoginResult(event, from);
        } else {
            redirectWebView = null;
            LogManager.info(TAG, "error type");
        }
    }

    /**
     * setStatus(LoginEnd) resets to Idle and sequence -1 before the result is handled, so later
     * events for this login are ignored. On success it marks the session as logged in, notifies
     * listeners and redirects the caller's WebView. Message handling after login is skipped when
     * from is 78.
     */
    private void dealServerLoginResult(LoginEvent event, int from) {
        stopTimer();
        setStatus(Login_Status.LoginEnd);
        LoginStatistics.reportPage(from);
        if (event.isSuccess()) {
            WebUtils.clearLoginState(mContext);
            SessionFlags.setLoggedIn(true);
            SpManager.getInstance(mContext).putBoolean("session_state", true);
            LoginStatistics.reportResult(true, from);
            EventBus.getDefault().post(new LoginSuccessEntity(from));
            loadRedirectUrl();
            if (from != 78) {
                MarketMessageManager messageManager = new MarketMessageManager();
                messageManager.afterLoginSucceed(JallevioApplication.getInstance().getApplicationContext());
            }
        } else {
            // The hidden WebView is blanked and its cache cleared so the next attempt starts from
            // a fresh page.
            upLoginWebView.stopLoading();
            upLoginWebView.loadUrl("about:blank");
            upLoginWebView.clearCache(true);
            LoginStatistics.reportSession(SpManager.getInstance(mContext));
            APMUtils.setAPMUserId(mContext);
            if (shouldSendErrorMsg(from)) {
                LoginError error = new LoginError();
                error.setCurrentPage(from);
                EventBus.getDefault().post(error);
            }
            EventBus.getDefault().post(new MessageNumberEntity());
            LoginStatistics.reportResult(false, from);
            redirectWebView = null;
        }
    }

    /**
     * LoginError is posted on web-stage failure only for these page ids; account-stage failure
     * always posts it.
     */
    private boolean shouldSendErrorMsg(int from) {
        return from == 3 || from == 10
                || from == 47 || from == 2;
    }

    /**
     * On success it starts the timeout, resets the autoLogin retry count and moves to LoginSTC
     * before loading the sync page. The redirect is reported unless the URL is blocked; a null URL
     * is reported too.
     */
    private void dealUpSDKLoginResult(LoginEvent event, int from) {
        if (event.isSuccess()) {
            startTimer();
            retryNum = 0;
            if (redirectUrl == null || !UrlUtils.isBlockedUrl(redirectUrl)) {
                LoginStatistics.reportRedirect(from);
            }
            setStatus(Login_Status.LoginSTC);
            loginCas(event.getSequence());
        } else {
            resetStatus();
            LoginError error = new LoginError();
            error.setCurrentPage(from);
            EventBus.getDefault().post(error);
            EventBus.getDefault().post(new MessageNumberEntity());
            LoginStatistics.reportResult(false, from);
            redirectWebView = null;
        }
    }

    /**
     * 退出登录：
     */
    public void logout() {
        // The timer is stopped and state reset first, so any login in progress is abandoned and
        // its events dropped.
        stopTimer();
        resetStatus();
        // A stored uid, written from the cookie, selects the SDK logout by user id; otherwise only
        // the local logout runs with the saved account.
        String uid = SpManager.getInstance(mContext).get("uid", "");
        if (!WebUtils.isEmptyString(uid)) {
            logoutAllHWApps(uid);
        } else {    //本地化登录
            LogManager.info(TAG, "loginout is not by uid");
            onlyLogoutJallevio(mAccount);
        }
    }

    /**
     * onFinish does nothing. On error, every code except ERROR_OPER_CANCEL falls back to the local
     * logout; a null status does nothing.
     */
    private void logoutAllHWApps(String uid) {
        LogManager.info(TAG, "loginout by uid and huaweiId");
        CloudAccountManager.logoutHwIDByUserID(mContext, uid, new CloudRequestHandler() {
            @Override
            public void onFinish(Bundle bundle) {

            }

            @Override
            public void onError(ErrorStatus errorStatus) {
                if (null == errorStatus) {
                    return;
                }
                if (ERROR_OPER_CANCEL != errorStatus.getErrorCode()) {
                    onlyLogoutJallevio(mAccount);
                }
                LogManager.info(TAG, "退出登录失败:" + errorStatus);
            }
        }, new Bundle());
    }

    /**
     * The account logout runs only when object is a CloudAccount. Session statistics get spManager
     * before clear() wipes every stored preference, including uid, euid and cartId.
     */
    private void onlyLogoutJallevio(Object object) {
        new LoginEventEntity(104).sendToTarget();
        if (object instanceof CloudAccount && null != object) {
            ((CloudAccount) object).logout(mContext);
        }
        LoginStatistics.reportSession(spManager);
        APMUtils.setAPMUserId(mContext);
        MessageNumberEntity messageNumberEntity = new MessageNumberEntity();
        EventBus.getDefault().post(messageNumberEntity);
        spManager.clear();
    }

    /**
     * Carries one stage result and the sequence of the login it belongs to.
     */
    class LoginEvent {
        /**
         * UP marks the account SDK stage and APPSERVER the web sync stage; onEvent branches on
         * these two values.
         */
        public final static int UP = 0;
        public final static int APPSERVER = 1;
        private int from;
        private boolean isSuccess;
        private int type;
        private int resultCode;
        private final int sequence;

        public LoginEvent(int from, int type, boolean isSuccess, int resultCode, int sequence) {
            super();
            this.from = from;
            this.type = type;
            this.resultCode = resultCode;
            this.isSuccess = isSuccess;
            this.sequence = sequence;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        public int getFrom() {
            return from;
        }

        public int getResultCode() {
            return resultCode;
        }

        public int getSequence() {
            return sequence;
        }

        public int getType() {
            return type;
        }
    }
}
