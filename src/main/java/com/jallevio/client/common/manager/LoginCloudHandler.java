/*
 * Receives the account SDK's login callbacks and turns them into stored credentials, WebView
 * navigation and EventBus events for the page picked by mActivityIndex. When onLogin gets a valid
 * index, the chosen account goes into a static field shared by all instances, and user info and
 * tokens are written to the store. A message to the handler then runs casLogin, which loads the
 * callback URL in the visible or hidden WebView with temporary clients. A 15-second timeout is
 * also armed. When stHideLogin.jsp loads, autoLogin is injected with the saved credentials and the
 * page's regular clients are restored; a console error saying autoLogin is undefined triggers up
 * to three reloads.
 */
package com.jallevio.client.common.manager;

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

import com.ixlavik.framework.base.BaseHttpManager;
import com.huawei.cloudservice.CloudAccount;
import com.huawei.cloudservice.LoginHandler;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.jallevio.client.R;
import com.jallevio.client.framework.entity.SingleMsgEvent;
import com.jallevio.client.base.entities.UserCenterMsgEvent;
import com.jallevio.client.common.config.PageStateHelper;
import com.android.logmaker.LogMaker;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.common.utils.CommonUtils;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.common.entities.LoginError;
import com.jallevio.client.common.entities.LoginSdkSuccessEntity;
import com.jallevio.client.common.entities.MessageLoadEventEntity;
import com.jallevio.client.common.entities.RefreshEvent;
import com.jallevio.client.common.entities.ShowToastEventEntity;
import com.jallevio.client.login.callback.LoginService;
import com.jallevio.client.login.LoadingHelper;
import com.jallevio.client.service.SinglePageWebChromeClient;
import com.jallevio.client.service.SinglePageWebViewClient;
import com.jallevio.client.service.WebViewManagerForFans;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * SDK登录回调
 */

public class LoginCloudHandler implements LoginHandler {
    private static final String TAG = "LoginCloudHandler";
    /**
     * 全局account对象
     */
    private static CloudAccount mAccount = null;
    /**
     * handler
     */
    private Handler myHandler = new MyHandler(this);

    /**
     * Holds uid, accountName, serviceToken, site_id and authToken. saveUserInfo writes them, and
     * casLogin and changeAccountTip read them back.
     */
    private SharedPerformanceManager spManager;

    /**
     * 切换账号提示的显示时长
     */
    private static final int DURATION = 7000;
    /**
     * SDK登录结果回调
     */
    private LoginService mSdkLoginFinishCallback;
    /**
     * 上下文
     */
    private Context mContext;
    /**
     * mActivityIndex
     */
    private int mActivityIndex;

    /**
     * WebView
     */
    private WebView mWebView;

    /**
     * 隐藏登录跳转的Webview
     */
    private WebView mHideWebView;
    /**
     * 加载地址
     */
    private String mCallbackUrl;

    /**
     * Filled from the current account in saveUserInfo. Handler message 7 later injects nickName
     * and mUserId into the personal-centre page.
     */
    private String mAccountName;
    private String mUserId;
    private String mServiceToken;
    private String mToken;
    private String nickName;
    /**
     * 重试次数计数
     */
    private int loginRetryCount = 0;
    /**
     * One pending timeout at a time: checkIsSucess cancels the previous timer before creating a
     * new one. recoverWebview cancels it for index 5 and hands it to SinglePageWebViewClient for
     * other indexes.
     */
    private Timer mTimer;
    /**
     * Delay in milliseconds before the timeout task runs (15 seconds).
     */
    private static final long TIME_OUT = 15000;
    /**
     * 登录超时任务
     */
    private TimerTask mTimerTask;
    private int errorCodeSize = 0;

    /**
     * activityIndex selects the branches throughout. For example, 19 sends the login redirect to
     * hideWebView and gets UserCenterMsgEvents, while 20 gets SingleMsgEvents. callbackUrl is the
     * page loaded after login.
     */
    public LoginCloudHandler(LoginService mSdkLoginFinishCallback, Context mContext, int activityIndex,
                             WebView webView, WebView hideWebView, String callbackUrl) {
        this.mSdkLoginFinishCallback = mSdkLoginFinishCallback;
        this.mContext = mContext;
        mActivityIndex = activityIndex;
        this.mWebView = webView;
        mHideWebView = hideWebView;
        mCallbackUrl = callbackUrl;
        spManager = SharedPerformanceManager.newInstance(mContext);
    }

    /**
     * 转义拼入javascript单引号字符串的参数
     */
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
        // are not doubled again. For example, it's becomes it\'s and a\b' becomes a\\b\'. A null
        // value stays null, and string concatenation then writes it as the text null.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }


    /**
     * 在SDK回调内部再次调用Url跳转
     */
    private void casLogin() {
        // Credentials come from the store rather than from fields, so this reads what saveUserInfo
        // just saved. An empty accountName falls back to the stored uid.
        String accountName = spManager.getString("accountName", "");
        String authToken = spManager.getString("authToken", "");
        //accountName 为空的情况，用uid替代
        if (TextUtils.isEmpty(accountName)) {
            accountName = spManager.getString("uid", "");
        }
        // 如果目前处于隐藏登录的webview页面,则登录回调还要跳转到隐藏webview界面。
        if (19 == mActivityIndex) {
            LogMaker.debug(TAG, "loadUrl...hideWebView" + mActivityIndex);
            loadUrl(mCallbackUrl, "1", "com.jallevio.client", accountName, authToken, mHideWebView);
        } else {
            LogMaker.debug(TAG, "loadUrl...mWebView" + mActivityIndex);
            loadUrl(mCallbackUrl, "1", "com.jallevio.client", accountName, authToken, mWebView);
        }
    }

    /**
     * 对切换不同账号进行提示
     *
     * @param userId      userId
     * @param accountName accountName
     */
    private void changeAccountTip(String userId, String accountName) {
        // 是否切换账号
        String cacheUserId = spManager.getString("uid", "");
        // A toast appears only when an earlier uid was cached and differs from the new one. A
        // first login (empty cache) or re-login as the same user shows nothing. saveUserInfo calls
        // this before it overwrites uid, which is what makes the comparison work.
        if (!BaseUtils.isEmpty(cacheUserId) && !cacheUserId.equals(userId)) {
            String message = MessageFormat.format(mContext.getResources().getString(R.string.account_change_tip), accountName);
            ToastUtils.getInstance().showToast(mContext, message, DURATION);
        }
    }

    /**
     * 加载失败，导服务器错误/网络错误页面等
     */
    private void dealLoadFail() {
        // 服务器错误等界面，需要关闭菊花
        LoadingHelper.dismiss();
        Message msg = new Message();
        // Message 15 carries a local error page. serverError.html is used when the network is
        // available, so the failure is treated as server-side; netError.html is used otherwise.
        msg.what = 15;
        Bundle bundle = new Bundle();
        if (BaseUtils.isNetworkAvailable(mContext)) {
            bundle.putString("url", "file:///android_asset/htmlResources/serverError.html");
        } else {
            bundle.putString("url", "file:///android_asset/htmlResources/netError.html");
        }
        msg.setData(bundle);
        // Index 19 receives two UserCenterMsgEvents: first code 2000 without a message, then code
        // 0 with the error page. Index 20 receives one SingleMsgEvent with code 0. No other index
        // posts anything here.
        if (19 == mActivityIndex) {
            UserCenterMsgEvent event = new UserCenterMsgEvent(null, 2000);
            EventBus.getDefault().post(event);
            event = new UserCenterMsgEvent(msg, 0);
            EventBus.getDefault().post(event);
        }
        if (20 == mActivityIndex) {
            SingleMsgEvent event = new SingleMsgEvent(msg, 0);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Temporary client used only during the login redirect. The four strings are captured so
     * autoLogin can be called once the login page finishes loading.
     */
    private WebViewClient getWebViewClient(final String type, final String appid, final String accoutName, final String st, final WebView mWebView) {
        return new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                LogMaker.debug(TAG, "onPageFinished " + webView.getUrl());
                PageStateHelper.setLoaded(true);
                // After stHideLogin.jsp loads, autoLogin runs with each argument escaped, the
                // regular clients are restored and the retry counter is cleared. Any other
                // finished page posts SingleMsgEvent 24 instead.
                if (url.contains("stHideLogin.jsp")) {
                    LogMaker.info(TAG, "mActivityIndex = " + mActivityIndex + "Login操作完复原webviewClient");
                    mWebView.loadUrl("javascript:autoLogin('" + escapeJs(type) + "'," + "'" + escapeJs(appid) + "'," + "'"
                            + escapeJs(accoutName) + "'," + "'" + escapeJs(st) + "')");
                    recoverWebview(mWebView);
                    loginRetryCount = 0;
                } else {
                    SingleMsgEvent event = new SingleMsgEvent(null, 24);
                    EventBus.getDefault().post(event);
                }

            }

            @Override
            public void onReceivedError(WebView webView, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                LogMaker.debug(TAG, "onReceivedError " + webView.getUrl());
                dealLoadFail();
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
                LogMaker.debug(TAG, "onReceivedSslError " + webView.getUrl());
                // The SSL error cancels the load instead of proceeding, and the same error page as
                // for other load failures is shown.
                handler.cancel();
                dealLoadFail();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                LogMaker.debug(TAG, "shouldOverrideUrlLoading " + webView.getUrl());
                return super.shouldOverrideUrlLoading(webView, url);
            }
        };
    }

    /**
     * Runs on the looper of the thread that created this object. Message 7 calls
     * ecWap.personal.firstLoad with the escaped nickname and user id. Message 13 starts casLogin,
     * 9 dismisses the loading indicator when a context exists, and 35 shows the login-timeout
     * toast.
     */
    private void handleMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case 7:
                    // 登录成功后在个人中心页面执行首次加载
                    LogMaker.debug(TAG, "nickName " + nickName + "mUserId " + mUserId);
                    mWebView.loadUrl("javascript:ecWap.personal.firstLoad('" + escapeJs(nickName) + "'," + "'"
                            + escapeJs(mUserId) + "')");
                    break;
                case 13:
                    casLogin();
                    break;
                case 9:
                    LogMaker.debug(TAG, "LoginConstants.CLOSE_LOADING");
                    if (mContext != null) {
                        LoadingHelper.dismiss();
                    }
                    break;
                case 35:
                    ToastUtils.getInstance().showToast(mContext, R.string.login_timeout);
                    break;
                default:
                    break;
            }
        }
    }

    private void loadUrl(String url, String biz_type, String mBusinessNo, String account, String st, WebView mWebView) {
        try {
            LogMaker.debug(TAG, "loadUrl" + url);
            // Every "#tag=1" marker is stripped before loading; for example, page#tag=1 becomes
            // page.
            if (url.contains("#tag=1")) {
                url = url.replace("#tag=1", "");
            }
            // The temporary clients are installed before loadUrl so that the login page's
            // onPageFinished and console messages reach the handlers in this class. Exceptions,
            // including a null url or WebView, are logged and do not propagate.
            mWebView.setWebViewClient(getWebViewClient(biz_type, mBusinessNo, account, st, mWebView));
            mWebView.setWebChromeClient(getWebChromeClient(account, st, mWebView));
            mWebView.loadUrl(CommonUtils.buildWebUrl(mContext, url));
        } catch (Exception e) {
            LogMaker.error(TAG, "loadUrl error : " + e);
        }
    }

    /**
     * 记录推送token和uid
     */
    private void recordPushtokenAndUid() {
        // Relies on the static account, so nothing is sent until some onLogin has set it. The
        // push-token request runs through BaseHttpManager.startThread.
        if (mAccount != null) {
            BaseHttpManager.startThread(new PushTokenRunnable(mContext, mAccount));
        }
    }

    private void recoverWebview(WebView mWebView) {
        // Index 5 cancels the timeout and switches back to the fan-page manager's clients. Index
        // 13 replaces only the WebViewClient, so the login chrome client stays installed. Every
        // other index gets single-page clients, and the WebViewClient receives mTimer.
        if (5 == mActivityIndex) {
            if (mTimer != null) {
                mTimer.cancel();
            }
            mWebView.setWebViewClient(new WebViewManagerForFans(mContext).getWebViewClient());
            mWebView.setWebChromeClient(new WebViewManagerForFans(mContext).getWebChromeClient());
        } else if (13 == mActivityIndex) {
            mWebView.setWebViewClient(new SinglePageWebViewClient(mContext, mActivityIndex, mTimer));
        } else {
            mWebView.setWebViewClient(new SinglePageWebViewClient(mContext, mActivityIndex, mTimer));
            mWebView.setWebChromeClient(new SinglePageWebChromeClient(mContext, mActivityIndex));
        }
    }


    /**
     * changeAccountTip must run before uid is saved, because it compares against the previous uid.
     * Message 7 is queued once mUserId and nickName are known. If spManager is null, it is
     * recreated from the context.
     */
    private void saveUserInfo() {
        if (mAccount != null) {
            if (spManager == null) {
                spManager = SharedPerformanceManager.newInstance(mContext);
            }
            // 获取用户帐号
            mAccountName = mAccount.getAccountInfo().getString("accountName");
            // 获取用户ID
            mUserId = mAccount.getAccountInfo().getString("userId");
            LogMaker.error(TAG, "登录保存userid： " + mUserId);
            // 用户切换进行提示
            changeAccountTip(mUserId, mAccountName);
            spManager.saveString("uid", mUserId);
            // 获取servicetoken
            mServiceToken = mAccount.getServiceToken();
            // 获取用户昵称
            nickName = mAccount.getAccountInfo().getString("loginUserName");
            // 个人中心页面登录后利用uid获取信息
            myHandler.sendEmptyMessage(7);
            spManager.saveString("accountName", mAccountName);
            spManager.saveString("serviceToken", mServiceToken);
            // 存取注册地点
            int site = mAccount.getSiteId();
            spManager.saveString("site_id", "" + site);
            // 获取token
            mToken = mAccount.getAuthToken();
            spManager.saveString("authToken", mToken);
            // 显示加载中菊花界面
            LoadingHelper.show(mContext);
        }

    }


    @Override
    public void onError(ErrorStatus errorStatus) {
        // 错误处理
        int errCode = errorStatus.getErrorCode();
        LogMaker.error(TAG, " errCode 登录: " + errCode);

        //关闭等待dialog
        LoadingHelper.dismiss();
        // Codes 30 and 31 only report to the callback, as aidlLogin(false, true) and
        // aidlLogin(false, false). Any other code posts a LoginError for the current page. Before
        // that it shows a generic toast with the code, except for 3002 and 40, and code 40 shows
        // the bind-service toast instead.
        if (30 == errCode) {
            mSdkLoginFinishCallback.aidlLogin(false, true);
        } else if (31 == errCode) {
            mSdkLoginFinishCallback.aidlLogin(false, false);
        } else {
            if (3002 != errCode && 40 != errCode) {
                String message = MessageFormat.format(mContext.getResources().getString(R.string.login_error), errCode);
                ToastUtils.getInstance().showToast(mContext, message);
            }
            if (40 == errCode) {
                // 登录bind华为帐户fail
                ToastUtils.getInstance().showToast(mContext, R.string.login_bind_service_error);
            }
            // 设置回到主页面
            LoginError loginError = new LoginError();
            loginError.setCurrentPage(mActivityIndex);
            EventBus.getDefault().post(loginError);
        }
    }

    @Override
    public void onFinish(CloudAccount[] cloudAccounts) {

    }

    @Override
    public void onLogin(CloudAccount[] cloudAccounts, int i) {
        // A null or empty account array is logged as a non-AIDL return and reported as
        // aidlLogin(true, false), without saving anything or arming the timeout.
        if ((cloudAccounts == null || cloudAccounts.length <= 0)) {
            /**
             * 非aidl返回，直接进入页面。
             */
            LogMaker.debug(TAG, "登录耗时１非aidl返回来");
            mSdkLoginFinishCallback.aidlLogin(true, false);
            return;
        }
        // Index -1 means no account was chosen and is only logged. For any other index the steps
        // run in order: store the account, save info and tokens, queue casLogin through message
        // 13, arm the 15-second timeout, report the push token, and post LoginSdkSuccessEntity
        // with the new user id.
        if (i != -1) {
            mAccount = cloudAccounts[i];
            LogMaker.debug(TAG, "登录耗时3　aidl返回来");
            errorCodeSize = 0;
            saveUserInfo();
            myHandler.sendEmptyMessage(13);
            // 15秒登录超时检测
            checkIsSucess();
            recordPushtokenAndUid();
            //发出登录成功事件
            EventBus.getDefault().post(new LoginSdkSuccessEntity(mUserId));
        } else {
            LogMaker.error(TAG, "wrong index");
        }
    }

    @Override
    public void onLogout(CloudAccount[] cloudAccounts, int i) {
        // Account data is cleared first. The static account then becomes null for a null array or
        // index -1, or otherwise the account at that index.
        CloudAccount.clearAccountData(mContext);
        if (cloudAccounts == null || i == -1) {
            mAccount = null;
            return;
        }
        mAccount = cloudAccounts[i];
    }

    /**
     * Holds its owner only weakly, so queued messages do not keep a LoginCloudHandler alive.
     * Messages arriving after the owner has been collected are dropped.
     */
    public static class MyHandler extends Handler {
        WeakReference<LoginCloudHandler> weakReference;

        MyHandler(LoginCloudHandler mLoginCloudHandler) {
            weakReference = new WeakReference<LoginCloudHandler>(mLoginCloudHandler);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoginCloudHandler mLoginCloudHandler = weakReference.get();
            if (mLoginCloudHandler != null) {
                mLoginCloudHandler.handleMessage(msg);
            }
        }
    }

    /**
     * 登录超时时候处理，15秒钟登录无反应时执行
     */
    protected void checkIsSucess() {

        // The task runs on the Timer's own thread 15 seconds after scheduling, unless the timer is
        // cancelled first. It dismisses the loading indicator and clears the cached login state
        // through LoadingHelper.
        mTimerTask = new TimerTask() {

            @Override
            public void run() {
                LoadingHelper.dismiss();
                // 清除cache机制
                LoadingHelper.clearLoginCache(spManager);
                // Index 19 sends load and toast entities and posts UserCenterMsgEvent 14. Index 20
                // posts SingleMsgEvent 24 and then 35, which carries the page URL. Indexes 3 and
                // 10 post a LoginError. Any other index sends handler message 35 to show the
                // timeout toast.
                if (19 == mActivityIndex) {
                    new MessageLoadEventEntity(24).sendToTarget();
                    new ShowToastEventEntity(35).sendToTarget();
                    UserCenterMsgEvent event = new UserCenterMsgEvent(null, 14);
                    EventBus.getDefault().post(event);
                } else if (20 == mActivityIndex) {
                    SingleMsgEvent event = new SingleMsgEvent(null, 24);
                    EventBus.getDefault().post(event);
                    String url = BaseUtils.getPageUrl(mActivityIndex);
                    Message message = Message.obtain();
                    message.obj = url;
                    event = new SingleMsgEvent(message, 35);
                    EventBus.getDefault().post(event);

                } else if (3 == mActivityIndex || 10 == mActivityIndex) {
                    LoginError loginError = new LoginError();
                    loginError.setCurrentPage(mActivityIndex);
                    EventBus.getDefault().post(loginError);
                } else {
                    myHandler.sendEmptyMessage(35);
                }
            }
        };
        // Cancelling the old timer before scheduling leaves at most one pending timeout per
        // instance when login runs again.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimer.schedule(mTimerTask, TIME_OUT);
    }

    public WebChromeClient getWebChromeClient(final String userAccount, final String st, final WebView mWebView) {
        return new WebChromeClient() {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // The first three "autoLogin is not defined" messages each reload the callback
                // URL, raising the counter to 1, 2 and 3. The fourth restores the regular clients,
                // posts SingleMsgEvent 14 for index 20 or a RefreshEvent otherwise, and resets the
                // counter to 0.
                if ((consoleMessage.message() != null) && (consoleMessage.message().contains("autoLogin is not defined"))) {
                    if (loginRetryCount < 3) {
                        loginRetryCount++;
                        LogMaker.debug(TAG, "loadUrl...1");
                        loadUrl(mCallbackUrl, "1", "com.jallevio.client",
                                userAccount, st, mWebView);
                    } else {
                        recoverWebview(mWebView);
                        if(20 == mActivityIndex){
                            SingleMsgEvent event = new SingleMsgEvent(null, 14);
                            EventBus.getDefault().post(event);
                        }else {
                            EventBus.getDefault().post(new RefreshEvent());
                        }
                        loginRetryCount = 0;
                    }
                }
                // Returning true marks every console message as handled, including ones unrelated
                // to autoLogin.
                return true;
            }
        };
    }
}
