/*
 * Drives the second stage of a login: after a native sign-in, a WebView loads a callback URL, and
 * once the hidden login page finishes, the stored account name and token are passed into that
 * page's autoLogin script. casLogin starts a ten-second timer and an optional loading indicator.
 * loadUrl then installs this class's WebView and chrome clients, whose page-finish, load-error and
 * console callbacks decide between success, retry and failure. On success or final failure,
 * recoverWebview hands the WebView back to page-specific clients chosen by the activity index.
 * Failures and timeouts reach screens through LoginChecker, EventBus posts and the weak-referenced
 * handler.
 */
package com.jallevio.client.common.manager.login;

import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huawei.jallevio.data.bean.MessageNumberEntity;
import com.huawei.jallevio.data.manager.ErrorSendManager;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.jallevio.client.R;
import com.jallevio.client.framework.entity.SingleMsgEvent;
import com.jallevio.client.base.entities.UserCenterMsgEvent;
import com.jallevio.client.common.config.AppConfig;
import com.android.logmaker.LogMaker;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.common.utils.CommonUtils2;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.common.utils.WebViewHelper;
import com.jallevio.client.common.entities.LoginError;
import com.jallevio.client.common.entities.UserCenterRefreshEvent;
import com.jallevio.client.login.LoginChecker;
import com.jallevio.client.service.SinglePageWebChromeClient;
import com.jallevio.client.service.SinglePageWebViewClient;
import com.jallevio.client.service.WebViewManagerForFans;
import com.jallevio.client.service.callback.WebviewCallBack;
import com.jallevio.client.utils.APMUtils;
import com.jallevio.client.view.JallevioWebView;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

@NBSInstrumented
public class CasLoginManager {
    private static final String TAG = "CasLoginManager";
    private static final int MAX_RETRY_NUM = 3;
    /**
     * Identifies the calling screen and is read by every callback to pick which events and clients
     * apply. It stays 0 until casLogin sets it.
     */
    private int mActivityIndex;
    /**
     * Counts reloads triggered by the "autoLogin is not defined" console message. It is reset to 0
     * after the autoLogin call is made or after giving up.
     */
    private int retryNum;
    private Context mContext;
    private WebView mWebView;
    private String mCallbackUrl;
    private SharedPerformanceManager mSpManager;
    private Handler myHandler;
    /**
     * Timeout timer created by setLoginTimeOutTask and registered with LoginChecker. dealLoadFail
     * cancels it, and recoverWebview passes it to the restored SinglePageWebViewClient.
     */
    private Timer mTimer;
    private static final String AUTHTYPE = "1";
    /**
     * Ten seconds, used both for the login timeout task and for the delayed message that closes
     * the loading indicator.
     */
    private static final long TIME_OUT = 10000L;

    /**
     * When no WebView is supplied, one is built here, so the manager can log in without a page of
     * its caller.
     */
    public CasLoginManager(Context context, WebView mWebView, String callbackUrl) {
        this.mContext = context;
        this.mWebView = mWebView;
        this.mCallbackUrl = callbackUrl;
        mSpManager = SharedPerformanceManager.newInstance(mContext);
        myHandler = new MyHandler(this);
        if (this.mWebView == null) {
            initWebView();
        }
    }

    /**
     * Builds an app WebView configured through WebViewHelper. mActivityIndex is still 0 here
     * because only casLogin sets it, so the SinglePageWebViewClient receives 0. loadUrl later
     * replaces this client with the login client.
     */
    private void initWebView() {
        mWebView = new JallevioWebView(mContext);
        WebViewHelper webViewUtils = new WebViewHelper(mContext, mWebView);
        webViewUtils.setWebViewClient(new SinglePageWebViewClient(this.mContext, this.mActivityIndex, null));
        webViewUtils.setWebviewCallBack(new WebviewCallBack(null));
        webViewUtils.setup();
    }

    /**
     * Starts the timeout task before anything loads, so a load that never finishes still ends the
     * attempt after TIME_OUT.
     */
    public void casLogin(int activityIndex) {
        this.mActivityIndex = activityIndex;
        setLoginTimeOutTask();

        String accountName = mSpManager.getString("accountName", "");
        String mToken = mSpManager.getString("authToken", "");
        // Falls back to the stored uid when no account name was saved; the token is passed as
        // stored, even if empty.
        if (TextUtils.isEmpty(accountName)) {
            accountName = mSpManager.getString("uid", "");
        }
        // Message 9 reaches handleMessage after TIME_OUT and closes the loading indicator whatever
        // the login result was.
        if (LoginChecker.needShowLoading(mActivityIndex)) {
            LoginChecker.showLoading(mActivityIndex);
            myHandler.sendEmptyMessageDelayed(9, TIME_OUT);
        }
        LogMaker.debug(TAG, "loadUrl..." + "mWebView" + this.mActivityIndex);
        loadUrl(mCallbackUrl, "YOUR_APP_ID", accountName, mToken,
                mWebView);
    }

    /**
     * Holds the manager only weakly, so a pending delayed message does not keep a discarded
     * manager alive, and messages arriving after collection are dropped. Built with the
     * no-argument Handler constructor, it runs on the looper of the thread that created the
     * manager.
     */
    public static class MyHandler extends Handler {
        WeakReference<CasLoginManager> weakReference;

        MyHandler(CasLoginManager manager) {
            weakReference = new WeakReference<>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CasLoginManager manager = weakReference.get();
            if (manager != null) {
                manager.handleMessage(msg);
            }
        }
    }

    /**
     * Installs the login WebViewClient and chrome client before loading, so this class's
     * onPageFinished and onConsoleMessage observe the load. onConsoleMessage also re-enters this
     * method for retries. Any exception marks the login as failed for the activity index.
     */
    private void loadUrl(String url, String appid,
                         String userAccount, String st, WebView mWebView) {
        try {
            LogMaker.debug(TAG, "loadUrl" + url);
            // The "#tag=1" marker is removed before the URL goes to CommonUtils2.buildUrl.
            if (url.contains("#tag=1")
            ) {
                url = url.replace("#tag=1", "");
            }
            WebViewClient webViewClient = getWebViewClient(appid, userAccount, st, mWebView);
            if (!(mWebView instanceof WebView)) {
                mWebView.setWebViewClient(webViewClient);
            } else {
                NBSWebLoadInstrument.setWebViewClient((WebView) mWebView, webViewClient);
            }
            mWebView.setWebChromeClient(getWebChromeClient(userAccount, st, mWebView));
            LogMaker.debug("loginTime", "upLogin loadUrl ");
            mWebView.loadUrl(CommonUtils2.buildUrl(this.mContext, url));
        } catch (Exception e) {
            LoginChecker.setLoginState(false, this.mActivityIndex);
            LogMaker.error(TAG, "loadUrl error : " + e);
        }
    }

    /**
     * Keeps one timeout task at a time: any timer already registered in LoginChecker is cancelled
     * first, and the new one is registered after scheduling.
     */
    protected void setLoginTimeOutTask() {
        if (LoginChecker.hasTimer()) {
            LoginChecker.cancelTimer();
        }
        mTimer = new Timer();
        // The task runs on the Timer's own background thread after TIME_OUT unless the timer is
        // cancelled first. It closes the loading indicator, refreshes stored login info and treats
        // the attempt as failed.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                LogMaker.debug(TAG, "TimeOut mActivityIndex checkIsSucess" + mActivityIndex);
                LoginChecker.closeLoading(mActivityIndex);
                LoginChecker.refreshLoginInfo(mSpManager);
                APMUtils.setAPMUserId(mContext);
                // Index 20 is notified through two SingleMsgEvent posts, the second carrying that
                // page's URL. Every other index gets the timeout toast through message 35 on the
                // handler.
                if (20 == mActivityIndex) {
                    SingleMsgEvent event = new SingleMsgEvent(null, 24);
                    EventBus.getDefault().post(event);
                    String url = BaseUtils.getPageUrl(mActivityIndex);
                    Message msg = Message.obtain();
                    msg.obj = url;
                    SingleMsgEvent messageEvent = new SingleMsgEvent(msg, 35);
                    EventBus.getDefault().post(messageEvent);
                } else {
                    myHandler.sendEmptyMessage(35);
                }
                // Only these four indices also receive a LoginError naming the current page.
                if (mActivityIndex == 3 || mActivityIndex == 10
                        || mActivityIndex == 47
                        || mActivityIndex == 2) {
                    LoginError loginError = new LoginError();
                    loginError.setCurrentPage(mActivityIndex);
                    EventBus.getDefault().post(loginError);
                }
                EventBus.getDefault().post(new MessageNumberEntity());
                LoginChecker.setLoginState(false, mActivityIndex);
                // Hands the finished timer back to LoginChecker after the login state is cleared.
                LoginChecker.releaseTimer(mTimer);
            }
        }, TIME_OUT);
        LogMaker.debug(TAG, "timer start");
        LoginChecker.setTimer(mTimer);
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal.
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are escaped before quotes; in the other order, the backslash added before
        // each quote would itself be doubled and close the literal. Example: a\b's becomes
        // a\\b\'s. A null comes back as null, and string concatenation then writes it as the text
        // null.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * The appid, account and token captured here are the values injected into autoLogin when the
     * hidden login page finishes loading.
     */
    private WebViewClient getWebViewClient(final String appid,
                                           final String userAccount, final String st, final WebView mWebView) {
        return new NBSWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LogMaker.debug(TAG, "shouldOverrideUrlLoading "
                        + view.getUrl());
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                BaseUtils.handleSslError(mContext, handler, error);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Shows the error code in a toast, reports it with the failing URL, then ends the
                // attempt through dealLoadFail.
                super.onReceivedError(view, errorCode, description, failingUrl);
                com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(CasLoginManager.this.mContext,
                        CasLoginManager.this.mContext.getString(R.string.sslerror, "" + errorCode));
                LogMaker.debug(TAG, "onReceivedError "
                        + view.getUrl());
                new ErrorSendManager(mContext).sendSslErrorInfo(mContext, errorCode, failingUrl);
                dealLoadFail();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                LogMaker.debug(TAG, "onPageFinished "
                        + view.getUrl());
                AppConfig.setWebPageFinished(true);
                // Only a URL containing stHideLogin.jsp triggers autoLogin; any other finished
                // page posts SingleMsgEvent 24 instead.
                if (url.contains("stHideLogin.jsp")) {
                    LogMaker.debug(TAG, "mActivityIndex = " + mActivityIndex
                            + "Login操作完复原webviewClient");
                    LogMaker.debug("loginTime", "up login page load finished, start autoLogin");
                    // The arguments are escaped because they are spliced into single-quoted
                    // JavaScript literals.
                    mWebView
                            .loadUrl("javascript:autoLogin('" + AUTHTYPE + "','" + escapeJs(appid)
                                    + "','" + escapeJs(userAccount) + "','" + escapeJs(st) + "')");

                    // Restores the page's own clients right after autoLogin, so later navigations
                    // no longer pass through this login client, then clears the retry count.
                    recoverWebview(mWebView);
                    retryNum = 0;
                } else {
                    SingleMsgEvent event = new SingleMsgEvent(null, 24);
                    EventBus.getDefault().post(event);
                }
            }
        };
    }

    /**
     * Ends the attempt after a load error. It cancels the timeout so that it cannot fire later,
     * clears the loading and login state, and builds message 15 naming a local error page.
     */
    private void dealLoadFail() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        LoginChecker.closeLoading(mActivityIndex);
        LoginChecker.setLoginState(false, mActivityIndex);
        Message msg = new Message();
        msg.what = 15;
        Bundle data = new Bundle();
        // Picks the server-error page when the network is up and the network-error page otherwise.
        if (BaseUtils.isNetworkAvailable(mContext)) {
            data.putString("url", "file:///android_asset/htmlResources/serverError.html");
        } else {
            data.putString("url", "file:///android_asset/htmlResources/netError.html");
        }
        msg.setData(data);
        // Only indices 19 and 20 receive the error message; for any other index the failure shows
        // only in LoginChecker.
        if (19 == mActivityIndex) {
            UserCenterMsgEvent messageEvent1 =  new UserCenterMsgEvent(null, 2000);
            EventBus.getDefault().post(messageEvent1);
            UserCenterMsgEvent messageEvent2 = new UserCenterMsgEvent(msg, 0);
            EventBus.getDefault().post(messageEvent2);
        }
        if (20 == mActivityIndex) {
            SingleMsgEvent messageEvent = new SingleMsgEvent(msg, 0);
            EventBus.getDefault().post(messageEvent);
        }
    }

    /**
     * Reloads the login when a console message says autoLogin is not defined, up to a fixed number
     * of times.
     */
    public WebChromeClient getWebChromeClient(final String userAccount, final String st, final WebView mWebView) {
        return new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                APMUtils.initAPMJSMonitor(view, newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                if (cm.message() != null
                        && cm.message().contains("autoLogin is not defined")) {
                    // Allows up to MAX_RETRY_NUM reloads: retryNum goes 0 to 1 to 2 to 3, and the
                    // fourth such message takes the failure branch, which resets it to 0.
                    if (retryNum < MAX_RETRY_NUM) {
                        retryNum++;
                        LogMaker.debug(TAG, "loadUrl...1");
                        loadUrl(mCallbackUrl, "YOUR_APP_ID", userAccount, st,
                                mWebView);
                    } else {
                        LogMaker.debug(TAG, "loadUrl...2 error");
                        // On giving up, restores the page clients and notifies index 20 with
                        // SingleMsgEvent 14 or other indices with UserCenterRefreshEvent. It then
                        // clears the login and loading state.
                        recoverWebview(mWebView);
                        if (20 == mActivityIndex) {
                            SingleMsgEvent messageEvent = new SingleMsgEvent(null, 14);
                            EventBus.getDefault().post(messageEvent);
                        } else {
                            EventBus.getDefault().post(new UserCenterRefreshEvent());
                        }
                        LoginChecker.setLoginState(false, mActivityIndex);
                        LoginChecker.closeLoading(mActivityIndex);
                        retryNum = 0;
                    }
                }
                // Returns true for every console message, so none reaches the default console
                // handling.
                return true;
            }
        };
    }

    /**
     * Chooses replacement clients by activity index: 5 gets the clients of WebViewManagerForFans,
     * and every other index gets a SinglePageWebViewClient carrying the timeout timer.
     */
    private void recoverWebview(WebView webView) {
        if (5 == mActivityIndex) {
            WebViewClient webViewClient = new WebViewManagerForFans(this.mContext).getWebViewClient();
                if (!(webView instanceof WebView)) {
                    webView.setWebViewClient(webViewClient);
                } else {
                    NBSWebLoadInstrument.setWebViewClient((WebView) webView, webViewClient);
                }
                webView.setWebChromeClient(new WebViewManagerForFans(mContext).getWebChromeClient());
        } else if (13 == mActivityIndex) {
                SinglePageWebViewClient client = new SinglePageWebViewClient(this.mContext, this.mActivityIndex, mTimer);
                if (!(webView instanceof WebView)) {
                    webView.setWebViewClient(client);
                } else {
                    NBSWebLoadInstrument.setWebViewClient((WebView) webView, client);
                }
        } else {
            SinglePageWebViewClient client = new SinglePageWebViewClient(this.mContext, this.mActivityIndex, mTimer);
                if (!(webView instanceof WebView)) {
                    webView.setWebViewClient(client);
                } else {
                    NBSWebLoadInstrument.setWebViewClient((WebView) webView, client);
                }
                webView.setWebChromeClient(new SinglePageWebChromeClient(this.mContext, this.mActivityIndex));
        }
    }

    /**
     * Message 9 closes the loading indicator when a context is present, message 35 shows the
     * login-timeout toast, and other codes are ignored.
     */
    private void handleMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case 9:
                    LogMaker.debug(TAG, "LoginConstants.CLOSE_LOADING");
                    if (mContext != null) {
                        LoginChecker.closeLoading(mActivityIndex);
                    }
                    break;
                case 35:
                    com.jallevio.client.framework.utils2.ToastUtils.getInstance().showToast(mContext, R.string.login_timeout);
                    break;
                default:
                    break;
            }
        }
    }
}
