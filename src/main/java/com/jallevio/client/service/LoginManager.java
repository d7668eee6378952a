/*
 * Drives account login and logout for one screen's WebView. login initializes the SDK, whose
 * callback runs stLogin: it either exchanges the saved service token (answered in StAuthHandler)
 * or falls back to accountLogin, whose result arrives in CloudHandler. Both successful paths end
 * in loadUrl, which sends the WebView through the CAS login page, calls the page's autoLogin
 * script on the stHideLogin page, and then has recovereWebview restore the screen's normal
 * clients. logout chooses between clearing only local data, a one-time system-account check and a
 * logout by user id through the SDK. Preferences, the static mAccount and fields written by
 * CloudHandler carry state between these steps.
 */
package com.jallevio.client.service;

import com.jallevio.client.utils.SharedPerformanceManager;
import android.content.Context;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.huawei.cloudservice.CloudAccount;
import com.huawei.cloudservice.CloudRequestHandler;
import com.huawei.cloudservice.LoginHandler;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.jallevio.client.R;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.activity.SinglePageActivity;
import com.jallevio.client.activity.fragment.WebFragment;
import com.jallevio.client.storage.entities.LoginEventEntity;
import com.jallevio.client.storage.entities.MessageUpdateEntity;
import com.jallevio.client.utils.ToastUtils;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.utils.constants.Constants;

import java.text.MessageFormat;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class LoginManager {
    Context mContext;
    WebView mWebView;
    Timer mTimer;
    TimerTask mTimerTask;
    private static final String TAG = "AccountManager";
    /**
     * Static, so whichever LoginManager or CloudHandler set it last decides which account
     * onlyLogoutJallevio logs out.
     */
    static CloudAccount mAccount = null;
    /**
     * Index of the screen that started the login; it chooses which handler gets timeout and
     * load-error messages and which saved URL becomes callbackUrl.
     */
    int mActivityIndex;
    /**
     * Index of the screen hosting the WebView; it chooses the clients recovereWebview restores and
     * the handler CloudHandler.onError notifies.
     */
    int mCurrentActivityIndex;
    String mAccountName;
    String mUserId;
    String mServiceToken;
    int mSiteId;
    String mToken;
    SharedPerformanceManager spManager;
    /**
     * Relative path taken in the constructor; it stays null if that step throws, and loadUrl then
     * fails inside its own try and only logs.
     */
    String callbackUrl;
    private CloudHandler mHandle = new CloudHandler(this);
    private StAuthHandler mStAuthHandler = new StAuthHandler(this);
    /**
     * Toast duration for changeAccountTip, passed to ToastUtils as is.
     */
    private static final int DURATION = 7000;
    private static final long TIME_OUT = 15000L;
    /**
     * Counts loadUrl retries after the page reports autoLogin undefined; reset to 0 on success or
     * once the retries run out.
     */
    int retryCount = 0;
    /**
     * Written only by checkIsSystemAccount and read when message 105 arrives.
     */
    boolean IsSystemAccount = false; //存放系统账号是否为当前登录账号的变量
    /**
     * When LogoutAllHWApps fails with this code, local login data is kept; any other error code
     * clears it.
     */
    private static final int ERROR_OPER_CANCEL = 3002;
    /**
     * Bound to the thread that constructs the manager. Message 13 comes from StAuthHandler after a
     * successful token exchange; 105 comes from sendMessage once checkIsSystemAccount has
     * answered.
     */
    Handler callbackLoginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg != null) {
                switch (msg.what) {
                    //webview 二次登录
                    case 13:
                        // These locals shadow the fields, so the saved preference values are used,
                        // not whatever CloudHandler last set in memory.
                        String mAccountName = spManager.getString("accountName", "");
                        String mToken = spManager.getString("authToken", "");
                        loadUrl(callbackUrl, "1", "com.jallevio.client", mAccountName, mToken);
                        break;

                    //处理退出
                    case 105:
                        //处理基于系统账号退出的情况
                        if (IsSystemAccount) {
                            String userId = SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).getString("uid", "");
                            LogoutAllHWApps(userId);
                        } else {
                            //清空客户端相关数据
                            onlyLogoutJallevio();
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    };
    /**
     * Callback for CloudAccount.initial in login(); only a finished initialization continues to
     * stLogin, and an error is just logged.
     */
    private CloudRequestHandler mCloudReqHandler = new CloudRequestHandler() {
        @Override
        public void onError(ErrorStatus errStatus) {
            Logger.d(TAG, "onError :: errCode=" + errStatus.getErrorCode() + " " + errStatus.getErrorReason());
        }

        @Override
        public void onFinish(Bundle result) {
            stLogin(); //st换取里的token
        }
    };


    public LoginManager(Context context, WebView webView, int sourceActivity, int currentActivity) {
        mContext = context;
        mWebView = webView;
        mActivityIndex = sourceActivity;
        mCurrentActivityIndex = currentActivity;
        try {
            spManager = SharedPerformanceManager.newInstance(JallevioApplication.getInstance());
            // Takes the source screen's saved URL from Utils and makes it relative by replacing
            // the site prefix with '/', so the prefix followed by "cart.html" becomes
            // "/cart.html".
            callbackUrl = Utils.popWebViewUrl(mActivityIndex);
            callbackUrl = callbackUrl.replaceAll("https://mall.example/", "/");
            Logger.i(TAG, "callbackUrl = " + callbackUrl);
        } catch (Exception e) {
            // Any failure here is only logged, which can leave spManager or callbackUrl null.
            Logger.e(TAG, "LoginManager error : " + e);
        }
    }

    /**
     * 全退（华为账号）的所有联盟APP退出
     */
    final void LogoutAllHWApps(String userId) {
        Logger.i(TAG, "loginout by uid and huaweiId");
        // onFinish does nothing, so this method clears local data only through onError, and only
        // when the error code is not ERROR_OPER_CANCEL.
        CloudAccount.logoutHwIDByUserID(mContext, userId, new CloudRequestHandler() {
            @Override
            public void onError(ErrorStatus errStatus) {
                Logger.i(TAG, "退出登录失败:" + errStatus);
                // A null status clears nothing.
                if (errStatus != null && ERROR_OPER_CANCEL != errStatus.getErrorCode()) {
                    onlyLogoutJallevio();
                }
            }

            @Override
            public void onFinish(Bundle result) {
            }
        }, new Bundle());
    }

    //调用InstallHuaweiAccount的登录请求，并拿到账号信息
    final void accountLogin() {
        Bundle bundle = new Bundle();
        // The login channel is saved as a string and parsed here; a non-numeric value throws
        // NumberFormatException out of this method.
        bundle.putInt("loginChannel", Integer.parseInt(SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).getLoginChannel()));
        // Results arrive in mHandle (CloudHandler), which stores the account and continues to
        // loadUrl.
        CloudAccount.getAccountsByType(mContext, "com.jallevio.client", bundle, mHandle);

    }

    /**
     * 更换华为账号弹出的提示
     *
     * @param userId
     * @param accountName
     */
    final void changeAccountTip(String userId, String accountName) {
        String uid = spManager.getString("uid", "");
        // Shows the tip only when a previous uid is saved and differs from the new one; a first
        // login with an empty uid, or the same user, shows nothing.
        if (!Utils.isEmpty(uid) && !(uid.equals(userId))) {
            ToastUtils.getInstance().showToast(
                    MessageFormat.format(mContext.getResources().getString(R.string.change_account_tip),
                            accountName), DURATION);
        }
    }

    /**
     * Decides whether the stored uid is the account signed into the system, then posts 105.
     * Every answer posts 105; with index -1, onFinish or onLogout IsSystemAccount stays as it was.
     */
    private void checkIsSystemAccount(final String uid) {
        // With no account signed into the system the answer is false at once, without an SDK
        // query.
        if (!CloudAccount.hasLoginAccount(JallevioApplication.getInstance())) {
            IsSystemAccount = false;
            sendMessage();
        } else {

            Bundle mBundle = new Bundle();
            mBundle.putBoolean("needAuth", false);  //登录后不需要自动增加授权验证
            mBundle.putInt("loginChannel", Integer.parseInt(SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).getLoginChannel()));
            CloudAccount.getAccountsByType(mContext, "com.jallevio.client", mBundle, new LoginHandler() {
                @Override
                public void onError(ErrorStatus errStatus) {
                    IsSystemAccount = false;
                    sendMessage();
                }

                @Override
                public void onFinish(CloudAccount[] users) {
                    Logger.i(TAG, "onFinish");
                    sendMessage();
                }

                @Override
                public void onLogin(CloudAccount[] logedusers, int index) {
                    Logger.i(TAG, "onLogin0");
                    if (logedusers != null && logedusers.length > 0) {
                        if (index != -1) {
                            Logger.i(TAG, "onLogin1");
                            // This also overwrites the static mAccount that onlyLogoutJallevio
                            // later logs out.
                            mAccount = logedusers[index];
                            String userId = mAccount.getAccountInfo().getString("userId");
                            // uid is the value logout() read from preferences; a different user
                            // leaves IsSystemAccount as it was rather than setting it to false.
                            if (uid.equals(userId)) {
                                IsSystemAccount = true;
                                Logger.i(TAG, "onLogin2");
                            }
                        }
                    }
                    sendMessage();

                }

                @Override
                public void onLogout(CloudAccount[] users, int index) {
                    Logger.i(TAG, "onLogout");
                    sendMessage();
                }
            });
        }
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private static String escapeJs(String value) {
        // Null passes through, and the concatenation in loadUrl then writes the text null into the
        // script.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first, so the ones added before quotes are not doubled again.
        // Example: a'b\c becomes a\'b\\c.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * 拿带callbackUrl回调地址，业务地址，userId，的cas_url给webview加载，系统内采用同步cookie的方式登录
     */
    final void loadUrl(final String callbackUrl, final String authType, final String appid, final String mAccountName, final String mToken) {
        try {
            Constants.setNeedRefreshCart(true);
            String mCallBackUrl = callbackUrl;
            // Stripped on every call, including retries, which pass the unstripped field value
            // again.
            if (callbackUrl.contains("#tag=1")) {
                mCallBackUrl = callbackUrl.replace("#tag=1", "");
            }

            Utils.sendLoadingMsg(mActivityIndex);  //开启进度动画
            // The WebViewClient and WebChromeClient set below replace the screen's own until
            // recovereWebview restores them.
            mWebView.loadUrl(Utils.getCasLoginUrl(mCallBackUrl));
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Only the stHideLogin page triggers autoLogin; every other finished page ends
                    // the loading animation for index 20, whatever the source screen.
                    if (url.contains("stHideLogin.jsp")) {
                        Logger.d(TAG, "url: " + url);
                        Utils.sendLoadingMsg(mActivityIndex);   //webview加载结束到，到加载js的时候，进度动画继续开启
                        try {
                            // The switch only logs; every index reaches the same script call.
                            switch (mActivityIndex) {
                                case 18:
                                    Logger.d(TAG, "TAB_INDEX.....Login操作完复原webviewClient");
                                    break;
                                case 19:
                                    Logger.d(TAG, "TAB_USERCENTER...Login操作完复原webviewClient");
                                    break;
                                case 20:
                                    Logger.d(TAG, "SINGLEPAGE...Login操作完复原webviewClient");
                                    break;
                                case 102:
                                    Logger.d(TAG, "cyq2 红包雨...Login操作完复原webviewClient");
                                    break;
                                default:
                                    break;
                            }
                            // Builds autoLogin('1','com.jallevio.client','<name>','<token>'); name
                            // and token are escaped so a quote in them cannot end the string
                            // literal, while authType and appid go in as given.
                            mWebView.loadUrl("javascript:autoLogin('" + authType + "','" + appid + "','" + escapeJs(mAccountName) + "','" + escapeJs(mToken) + "')");
                            Utils.sendLoadingMsg(mActivityIndex); //加载js，开始加载动画

                            // Restoring the clients right after the script call means a later
                            // finished page is no longer handled by this client and cannot run
                            // autoLogin again.
                            recovereWebview();    //加载完js后，重新设置webviewclient和mWebChromeClient
                            retryCount = 0;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Utils.sendEndLoadMsg(20);    //进度动画结束
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    try {
                        // Message 15 carries a local error page: serverError while a network is
                        // connected, netError otherwise.
                        Message msg = new Message();
                        msg.what = 15;
                        Bundle data = new Bundle();
                        if (Utils.isNetworkConnected(mContext)) {
                            data.putString("url", "file:///android_asset/htmlResources/serverError.html");
                        } else {
                            data.putString("url", "file:///android_asset/htmlResources/netError.html");
                        }
                        msg.setData(data);
                        // Only source screens 19 and 20 receive the error page.
                        if (19 == mActivityIndex) {
                            WebFragment.initHandler();
                            WebFragment.getHandler().sendMessage(msg);
                        }
                        if (20 == mActivityIndex)
                            SinglePageActivity.mHandler.sendMessage(msg);
                    } catch (Exception e) {
                        Logger.e(TAG, "Exception in handler on onReceivedError, e is : " + e);
                    }
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any certificate error cancels the load instead of proceeding.
                    handler.cancel();
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Utils.sendLoadingMsg(mActivityIndex);
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });

            mWebView.setWebChromeClient(new WebChromeClient() {
                @Override
                public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                    if (consoleMessage.message() != null) {
                        if (consoleMessage.message().contains("autoLogin is not defined")) {
                            // Each undefined-autoLogin message restarts loadUrl; the first three
                            // raise retryCount to 3, and the fourth restores the clients and
                            // reloads the screen instead.
                            if (retryCount < 3) {  //重试3次webview进行加载js操作
                                retryCount++;
                                // Uses the field LoginManager.this.callbackUrl but keeps the name
                                // and token this call was given.
                                loadUrl(LoginManager.this.callbackUrl, "1", "com.jallevio.client", mAccountName, mToken);
                            } else {  //重试失败后重新加载页面
                                recovereWebview();

                                if (20 == mActivityIndex) {
                                    SinglePageActivity.mHandler.sendEmptyMessage(14);
                                } else {
                                    Utils.refresh();
                                }
                                retryCount = 0;
                            }
                        }
                    }
                    // Returns true for every message, so console output is treated as handled
                    // here.
                    return true;
                }
            });
        } catch (Exception e) {
            // Errors such as a null callbackUrl or WebView are only logged.
            Logger.e(TAG, "loadUrl error : " + e);
        }
    }

    //仅退出商城app
    final void onlyLogoutJallevio() {
        //清除用户信息
        new LoginEventEntity(104).sendToTarget();
        // The SDK logout runs only if the static field holds an account; the preferences below are
        // cleared either way.
        if (null != mAccount) {
            mAccount.logout(mContext);
        }
        // These are the keys stLogin checks, so once they are cleared the next login() goes
        // through accountLogin instead of the token exchange.
        spManager.saveString("uid", "");   //存放华为账号id 特定含义
        spManager.saveString("__ukmc", "");
        spManager.saveString("serviceToken", "");
        spManager.saveInt(-1, "siteId");
        spManager.saveString("authToken", "");
        spManager.saveString("accountName", "");
        MessageUpdateEntity messageUpdateEntity = new MessageUpdateEntity();
        EventBus.getDefault().post(messageUpdateEntity);
        spManager.clearRushIsQueue();  //清空秒杀队列
    }

    /**
     * 重置webviewclient
     */
    final void recovereWebview() {
        // Screen 5 gets the fans clients; 13 gets only a new WebViewClient and keeps the chrome
        // client set in loadUrl; every other screen gets both from WebViewManager together with
        // the login timer.
        if (5 == mCurrentActivityIndex) {
            mWebView.setWebViewClient(new WebViewManagerForFans(mContext).getWebViewClient());
            mWebView.setWebChromeClient(new WebViewManagerForFans(mContext).getWebChromeClient());

        } else if (13 == mCurrentActivityIndex) {
            mWebView.setWebViewClient(new WebViewManager(mContext, mCurrentActivityIndex, mTimer, spManager).getWebViewClient());

        } else {   //恢复webviewClient,必须在recovereWebview之前开启timer
            // mTimer is null unless CloudHandler.onLogin has already run for this manager.
            mWebView.setWebViewClient(new WebViewManager(mContext, mCurrentActivityIndex, mTimer, spManager).getWebViewClient());
            mWebView.setWebChromeClient(new WebViewManager(mContext, mCurrentActivityIndex, mTimer, spManager).getWebChromeClient());
        }
    }

    final void sendMessage() {
        // Posts to callbackLoginHandler so the 105 logout branch runs on the handler's thread,
        // whatever thread called this.
        Message msg = Message.obtain();
        msg.what = 105;
        callbackLoginHandler.sendMessage(msg);
    }

    /**
     * 账号换取服务器token
     */
    final void stLogin() {
        // A full account login runs if any of the five saved values is missing (empty, or siteId
        // -1); only when all are present is the saved service token exchanged.
        int savedSiteId = spManager.getInt("siteId", -1);
        String saveServiceToken = spManager.getString("serviceToken", "");
        String savedUid = spManager.getString("uid", "");
        String savedAuthToken = spManager.getString("authToken", "");  // authToken 保存的是st换取的值
        Logger.d(TAG, "uid: " + savedUid);
        String accountName = spManager.getString("accountName", "");
        if (Utils.isEmpty(saveServiceToken) || -1 == savedSiteId || Utils.isEmpty(savedAuthToken) || Utils.isEmpty(savedUid) || Utils.isEmpty(accountName)) {
            accountLogin();
            Logger.d(TAG, "login");
        } else {
            //serviceToken 和 st 置换
            Logger.d(TAG, "stauth");
            // StAuthHandler answers, either continuing to loadUrl through message 13 or falling
            // back to accountLogin.
            CloudAccount.serviceTokenAuth(mContext, "com.jallevio.client", saveServiceToken, savedSiteId, mStAuthHandler);
        }

    }

    public void login() {
        // The initialization result reaches mCloudReqHandler, which calls stLogin.
        CloudAccount.initial(mContext, new Bundle(), mCloudReqHandler);
    }


    /**
     * 登出接口
     */
    public void logout() {
        /**********************************华为账号退出流程**********************************/
        //通过userId进行退出
        String userId = SharedPerformanceManager.newInstance(JallevioApplication.getInstance()).getString("uid", "");
        // Without a saved uid, or without the account app installed, only local data is cleared.
        boolean state = CloudAccount.checkIsInstallHuaweiAccount(mContext);
        Logger.i(TAG, "退出登录:" + userId + "state:" + state);
        if (Utils.isEmpty(userId) || !state) {
            //走商城退出流程
            Logger.i(TAG, "loginout is not by uid");
            onlyLogoutJallevio();
        } else {
            //后台系统首次退出
            if (spManager.getBoolean("first_logout", true)) {
                spManager.saveBoolean("first_logout", false);
                checkIsSystemAccount(userId);
            } else {
                //全退
                LogoutAllHWApps(userId);
            }
        }
    }

}
