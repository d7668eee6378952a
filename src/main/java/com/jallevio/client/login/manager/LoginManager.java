/*
 * Signs the user in and out through the CloudAccount SDK and carries the resulting session into a
 * WebView. login() initialises the SDK, and its callback calls accountLogin. On success,
 * CloudHandler.onLogin saves the account to preferences, queues handler messages, starts a
 * 15-second timeout and uploads the push token on a background thread. Message 13 loads a CAS
 * login URL into the visible or hidden WebView, using temporary clients that run the page's
 * autoLogin script and then restore the screen's usual clients. logout() first checks whether the
 * stored uid matches the SDK account, and message 105 then chooses between logging out all SDK
 * apps and clearing only this app's session.
 */
package com.jallevio.client.login.manager;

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

import com.huawei.cloudservice.CloudAccount;
import com.huawei.cloudservice.CloudRequestHandler;
import com.huawei.cloudservice.LoginHandler;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.jallevio.client.R;
import com.jallevio.client.base.fragment.SinglePageActivity;
import com.jallevio.client.common.entities.HiAnalyticsContent;
import com.jallevio.client.common.entities.LoginEventEntity;
import com.jallevio.client.common.entities.ShowToastEventEntity;
import com.jallevio.client.login.LoadingDialogUtils;
import com.jallevio.client.login.LoginFailedEvent;
import com.jallevio.client.login.fragment.LoginActivity;
import com.jallevio.client.login.fragment.LoginFragmentController;
import com.jallevio.client.messageCenter.entities.MessageUpdateEntity;
import com.jallevio.client.messageCenter.manager.MessageCenterManager;
import com.jallevio.client.service.CommonService;
import com.jallevio.client.service.SinglePageWebChromeClient;
import com.jallevio.client.service.SinglePageWebViewClient;
import com.jallevio.client.service.WebViewManagerForFans;
import com.jallevio.client.utils.HiAnalyticsControl;
import com.jallevio.client.utils.HttpClientUtils;
import com.jallevio.client.utils.JsonUtil;
import com.jallevio.client.utils.Logger;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.utils.ToastUtils;
import com.jallevio.client.utils.Utils;
import com.jallevio.client.utils.constants.Constants;

import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * LoginManager.java- 登录管理器
 *
 */
public class LoginManager {
    private static final int ERROR_OPER_CANCEL = 3002;

    /**
     * Treated as a user cancel: CloudHandler.onError shows no error toast for it, and
     * LogoutAllHWApps does not fall back to a local logout.
     */
    private static final int PRESS_CANCEL = 3002;

    /**
     * Gets its own toast in CloudHandler.onError instead of the generic login_error message with
     * the code filled in.
     */
    private static final int BIND_SERVICE_SYSTEM_ERROR = 40;

    private static final String TAG = "AccountManager";

    /**
     * Together with ACCOUNT_NON_LOGIN, triggers one silent accountLogin(false) retry, but only
     * while errorCodeSize is still 0.
     */
    private static final int SERVICETOKEN_INVALID = 30;

    private static final int ACCOUNT_NON_LOGIN = 31;

    private static final int SERVER_LOGIN = 100;

    /**
     * Static, so every LoginManager instance shares it. onLogin, onLogout and checkIsSystemAccount
     * write it; saveUserInfo, the push upload and onlyLogoutJallevio read it.
     */
    private static CloudAccount mAccount = null;

    private SharedPerformanceManager spManager;

    private WebView mWebView;

    /**
     * Only the five-argument constructor sets it. Message 13 loads into it instead of mWebView
     * when mCurrentActivityIndex is 19.
     */
    private WebView hideWebView;// 自动登陆时的webview，不显示

    /**
     * Created by checkIsSucess and handed to SinglePageWebViewClient when recoverWebview restores
     * the normal clients.
     */
    private Timer mTimer;

    private TimerTask mTimerTask;

    /**
     * Delay in milliseconds before the checkIsSucess task runs its timeout handling.
     */
    private static final long TIME_OUT = 15000;

    private Context mContext;

    /**
     * Chooses which screen's handler gets the loading, timeout and load-fail messages. It is also
     * the key used to pop the callback URL.
     */
    private int mActivityIndex;// 触发登录的界面在回退栈中的index

    // 调用CloudAccount登录结果的回调
    private CloudHandler mHandle = new CloudHandler();

    /**
     * Counts reloads made when the page reports that autoLogin is undefined. It is capped at 3 and
     * reset to 0 after a successful autoLogin call or after giving up.
     */
    private int loadRetryCount = 0;

    /**
     * Chooses the target WebView for message 13, the needAuth flag in accountLogin, and which
     * clients recoverWebview installs.
     */
    private int mCurrentActivityIndex; // 当前webview显示的界面

    /**
     * Set only by the WebView constructors. Its value is a root-relative path that loadUrl passes
     * to Utils.getCasLoginUrl.
     */
    private String callbackUrl; // 登录回调url

    /**
     * Written only by checkIsSystemAccount's callbacks and read when message 105 decides how far
     * logout goes.
     */
    private boolean IsSystemAccount = false;

    /**
     * Reset to 0 by a successful onLogin, so each later successful login allows one new retry.
     */
    private int errorCodeSize = 0; // 用来记录是否是系统账户登录失败重新登陆

    private static final String APP_ID = "com.jallevio.client";

    /**
     * Display time passed to showToast for the account-change tip.
     */
    private static final int DURATION = 7000;

    /**
     * Sets only the context and preferences. The WebView fields and callbackUrl stay null.
     */
    public LoginManager(Context context) {
        mContext = context;
        spManager = SharedPerformanceManager.newInstance(mContext);
    }

    // 可以显示界面的登录
    public LoginManager(Context context, WebView webView, int activityIndex,
                        int currentActivityIndex) {
        this.mContext = context;
        this.mWebView = webView;
        this.mActivityIndex = activityIndex;
        this.mCurrentActivityIndex = currentActivityIndex;
        // Any exception here, such as a null popped URL making replaceAll throw, is logged. The
        // fields already assigned keep their values.
        try {
            spManager = SharedPerformanceManager.newInstance(mContext);
            callbackUrl = Utils.popWebViewUrl(mActivityIndex);
            // replaceAll treats the prefix as a regular expression and turns every match into "/",
            // so an absolute URL on the shop host becomes a root-relative path.
            callbackUrl = callbackUrl.replaceAll("https://m.shop.example/", "/");
            Logger.e(TAG, "callbackUrl " + callbackUrl);
        } catch (Exception e) {
            Logger.e(TAG, "LoginManager error : " + e);
        }
    }

    public LoginManager(Context context, WebView webView, int activityIndex,
                        int currentActivityIndex, WebView hidewebView) {
        this.mContext = context;
        this.mWebView = webView;
        this.mActivityIndex = activityIndex;
        this.mCurrentActivityIndex = currentActivityIndex;
        this.hideWebView = hidewebView;
        try {
            spManager = SharedPerformanceManager.newInstance(mContext);
            callbackUrl = Utils.popWebViewUrl(mActivityIndex);
            callbackUrl = callbackUrl.replaceAll("https://m.shop.example/", "/");
            Logger.e(TAG, "callbackUrl " + callbackUrl);
            // The loading dialog is prepared only for index 19, which is also the only index for
            // which accountLogin shows it.
            if (mCurrentActivityIndex == 19) {
                LoadingDialogUtils.init(mContext);
            }
        } catch (Exception e) {
            Logger.e(TAG, "LoginManager error : " + e);
        }
    }


    /**
     * 用户做登录操作的handler，处理登录回调的结果
     */
    private class CloudHandler implements LoginHandler {
        CloudHandler() {
        }

        @Override
        public void onError(ErrorStatus errorStatus) {
            int errCode = errorStatus.getErrorCode();
            LoadingDialogUtils.closeLoading();
            Logger.e(TAG, " errCode 登录: " + errCode);
            // Example: the first error 30 raises errorCodeSize to 1 and calls accountLogin(false).
            // If that retry fails with 30 again, control falls through to the toast and the
            // LoginFailedEvent.
            if (SERVICETOKEN_INVALID == errCode && 0 == errorCodeSize) {
                errorCodeSize++;
                accountLogin(false);
            } else if (ACCOUNT_NON_LOGIN == errCode && 0 == errorCodeSize) {
                errorCodeSize++;
                accountLogin(false);
            } else {
                // Code 3002 gets no toast, code 40 gets the bind-service toast, and any other code
                // gets login_error formatted with the code. All three still post the failure event
                // below.
                if (PRESS_CANCEL != errCode && BIND_SERVICE_SYSTEM_ERROR != errCode) {
                    ToastUtils.getInstance().showShortToast(mContext,
                            MessageFormat.format(mContext.getResources().getString(R.string.login_error), errCode));
                }
                if (BIND_SERVICE_SYSTEM_ERROR == errCode) {
                    ToastUtils.getInstance().showShortToast(mContext, R.string.login_bind_service_error);
                }
                // 需要失败之后autologin js还原
                LoginFailedEvent loginFailedEvent = new LoginFailedEvent();
                // Tagged with mCurrentActivityIndex so that subscribers can tell which screen's
                // login failed.
                loginFailedEvent.setActivityIndex(mCurrentActivityIndex);
                EventBus.getDefault().post(loginFailedEvent);
            }
        }

        @Override
        public void onFinish(CloudAccount[] arg0) {
        }

        /**
         * Null or empty accounts trigger a new accountLogin(true) on the AIDL path. An index of -1
         * is only logged, with no retry and no failure event.
         */
        @Override
        public void onLogin(CloudAccount[] accounts, int accountIndex) {
            CloudAccount account;
            if (null != accounts && accounts.length > 0) {
                if (-1 != accountIndex) {
                    // 得到account
                    account = accounts[accountIndex];
                    mAccount = account;// 得到account信息
                    Logger.i(TAG, accounts.toString());
                    errorCodeSize = 0;
                    // 将获取到的信息保存
                    saveUserInfo();
                    Logger.i(TAG, "loadUrl...0");
                    // The handler runs this after onLogin returns, so saveUserInfo has already
                    // written everything it needs.
                    callbackLoginHandler.sendEmptyMessage(13);
                    // 检查登录是否成功
                    checkIsSucess();
                    // 注册push推送的到服务器
                    recordPushtokenAndUid();
                    // 登录完成后开始启动未读消息请求
                    callbackLoginHandler.sendEmptyMessage(6);
                } else {
                    Logger.e(TAG, "wrong index");
                }
            } else {
                Logger.i(TAG, "getAccountsByType 3");
                accountLogin(true);
                Logger.i(TAG, "返回null");
            }
        }

        @Override
        public void onLogout(CloudAccount[] arg0, int arg1) {
            // Clears the SDK's stored data, then keeps the account the SDK reports as selected, or
            // null when none is given.
            CloudAccount.clearAccountData(mContext);
            if (null != arg0 && -1 != arg1) {
                mAccount = arg0[arg1];
            } else {
                mAccount = null;
            }
        }
    }

    /**
     * Holds the manager weakly, so a queued or delayed message does not keep it alive. If the
     * manager has been collected, the message is dropped.
     */
    public static class MyHandler extends Handler {
        WeakReference<LoginManager> weakReference;

        MyHandler(LoginManager loginManager) {
            weakReference = new WeakReference<LoginManager>(loginManager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoginManager loginManager = weakReference.get();
            if (loginManager != null) {
                loginManager.handleMessage(msg);
            }
        }
    }

    /**
     * Runs on the looper of the thread that created callbackLoginHandler. Cases 13, 7, 9, 6 and
     * 105 are the only ones acted on; any other value is ignored.
     */
    private void handleMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case 13:
                    // Falls back to the stored uid when no account name was saved. The name and
                    // the authToken become the user and credential arguments of autoLogin.
                    String uname = spManager.getString("accountName", "");
                    String st = spManager.getString("authToken", "");
                    if (TextUtils.isEmpty(uname)) {
                        uname = spManager.getString("uid", "");
                    }
                    if (mCurrentActivityIndex == 19) {
                        Logger.i(TAG, "loadUrl...hideWebView" + mCurrentActivityIndex);
                        loadUrl(callbackUrl, "1", APP_ID, uname, st, hideWebView);
                    } else {
                        Logger.i(TAG, "loadUrl...mWebView" + mCurrentActivityIndex);
                        loadUrl(callbackUrl, "1", APP_ID, uname, st, mWebView);
                    }
                    break;
                case 7:
                    // Only mWebView gets this call, even when the login itself runs in
                    // hideWebView. Both values pass through escapeJsString because they are
                    // spliced into a quoted script.
                    Logger.i(TAG, "nickName " + nickName + "mUserId " + mUserId);
                    if (mWebView != null) {
                        mWebView.loadUrl("javascript:ecWap.personal.firstLoad('" + escapeJsString(nickName) + "','"
                                + escapeJsString(mUserId) + "')");
                    }
                    break;
                case 9:
                    Logger.i(TAG, "LoginConstants.CLOSE_LOADING");
                    // Also queued by accountLogin with a 10-second delay, so the loading dialog
                    // closes even if no result arrives.
                    if (null != mContext) {
                        LoadingDialogUtils.closeLoading();
                    }
                    break;
                case 6:
                    getUnreadMessage();
                    break;
                case 105:// 检测系统账户后退出当前账户
                    if (IsSystemAccount) {
                        // 由当前账户登陆， 则退出所有华为应用
                        LogoutAllHWApps(SharedPerformanceManager.newInstance(mContext).getString("uid", ""));
                    } else {
                        // 当前账户与华为账户不一致，仅退出mall账户
                        onlyLogoutJallevio();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 将字符串转义为可放入JavaScript单引号字符串中的形式
     */
    private static String escapeJsString(String value) {
        // String.valueOf turns a null argument into the four letters "null". Only ASCII letters
        // and digits are copied as they are.
        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 128 && Character.isLetterOrDigit(c)) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     * 请求未读消息
     */
    private void getUnreadMessage() {
        // Runs when message 6 arrives, which onLogin queues after the push upload has started.
        MessageCenterManager messageCenterManager = new MessageCenterManager();
        messageCenterManager.getMessageData(Utils.initurlUnreadMap(mContext), 6);
    }

    private String nickName;

    private String mUserId;

    private String mServiceToken;

    private String mToken;

    private String mAccountName;

    /**
     * Returns without doing anything when no account is held. changeAccountTip must run before uid
     * is overwritten, because it compares the new id with the previously stored one.
     */
    private void saveUserInfo() {
        if (mAccount == null) {
            return;
        }
        mAccountName = mAccount.getAccountInfo().getString("accountName");
        mUserId = mAccount.getAccountInfo().getString("userId");
        // 当更换华为帐号时，弹出提示“当前华为帐号已切换至XXX”
        changeAccountTip(mUserId, mAccountName);
        spManager.saveString("uid", mUserId);
        mServiceToken = mAccount.getServiceToken();
        nickName = mAccount.getAccountInfo().getString("loginUserName");
        // 显示“欢迎XXX登录”
        callbackLoginHandler.sendEmptyMessage(7);

        spManager.saveString("accountName", mAccountName);
        spManager.saveString("serviceToken", mServiceToken);
        // The stored value has the form owner:value. For user 123, "guest:abc" becomes "123:abc",
        // "guest:" is cleared because split drops the empty tail, "456:abc" is cleared, "123:abc"
        // stays, and a value without a colon is left alone.
        String nameValue = spManager.getString("target_ads_img_set_value", "");
        spManager.saveString("site_id", mAccount.getSiteId() + "");
        if (!TextUtils.isEmpty(nameValue)) {
            if (nameValue.contains(":")) {
                String[] ss = nameValue.split(":");
                String name = ss[0];
                if (TextUtils.equals(name, "guest")) {
                    if (ss.length > 1) {
                        String lastValue = mUserId + ":" + ss[1];
                        spManager.saveString("target_ads_img_set_value", lastValue);
                    } else {
                        spManager.saveString("target_ads_img_set_value", "");
                    }
                } else {
                    if (!TextUtils.equals(name, mUserId)) {
                        spManager.saveString("target_ads_img_set_value", "");
                    }
                }
            }
        }

        // The auth token is saved last. Message 13, which reads it, runs only after this method
        // returns.
        mToken = mAccount.getAuthToken();
        spManager.saveString("authToken", mToken);
        // HiAnalyticsControl 账号登录成功事件
        HiAnalyticsContent content = new HiAnalyticsContent("1", null, null, null);
        HiAnalyticsControl.onEvent(mContext, "100000301", content);
    }

    private void changeAccountTip(String mUserId, String mAccountName) {
        // The toast appears only when a previous uid exists and differs from the new one, so a
        // first login with an empty uid shows nothing.
        String userId = spManager.getString("uid", "");
        if (!Utils.isEmpty(userId) && !(userId.equals(mUserId))) {
            // 华为帐号切换成功
            String content = MessageFormat.format(
                    mContext.getResources().getString(R.string.account_change_tip), mAccountName);
            ToastUtils.getInstance().showToast(mContext, content, DURATION);
        }
    }

    /**
     * 将push token与cas用户标识上传到服务器
     */
    private void recordPushtokenAndUid() {
        // Runs off the calling thread because the HTTPS call blocks. It reads mUserId, mToken and
        // mAccount as saveUserInfo left them.
        new Thread() {
            public void run() {
                // 得到服务器返回的数据
                final StringBuffer response = new StringBuffer();
                // 存放集成需要的数据
                final List<NameValuePair> params = new ArrayList<NameValuePair>();
                params.add(new BasicNameValuePair("userId", mUserId));
                params.add(new BasicNameValuePair("token",
                        spManager.getPushToken()));
                params.add(new BasicNameValuePair("versionCode", "220"));
                params.add(new BasicNameValuePair("st", mToken));
                params.add(new BasicNameValuePair("siteID", String
                        .valueOf(mAccount.getSiteId())));
                params.add(new BasicNameValuePair("appID", "com.jallevio.client"));
                params.add(new BasicNameValuePair("deviceid", mAccount.getDeviceId()));
                params.add(new BasicNameValuePair("devicetype", mAccount.getDeviceType()));
                params.add(new BasicNameValuePair("terminalType",""));
                final HttpClientUtils httpClientUtils = new HttpClientUtils();
                // Any status other than 200 is only logged. A 200 response is parsed as JSON, and
                // a JSONException is logged.
                int code = httpClientUtils.httpsService("POST",
                        "https://m.shop.example/push/recordToken.json", params,
                        response);
                if (200 == code) {
                    Map<String, Object> parseResponse = new HashMap<String, Object>();
                    try {
                        parseResponse = JsonUtil
                                .toMap(new JSONObject(response.toString()));
                        // Acts only when both code and success are present and success does not
                        // read as "true" (ignoring case). Only the code "2001" then schedules one
                        // repeat of the same POST after 10 seconds on a new Timer.
                        if (parseResponse.get("code") != null
                                && parseResponse.get("success") != null
                                && !Boolean.valueOf(String.valueOf(parseResponse
                                .get("success")))) {
                            // 2001 异常，上传失败，触发后续
                            if ("2001".equals(parseResponse.get("code"))) {
                                TimerTask timerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        final int code2 = httpClientUtils
                                                .httpsService(
                                                        "POST",
                                                        "https://m.shop.example/push/recordToken.json",
                                                        params, response);
                                        if (200 != code2) {
                                            Logger.e(TAG,
                                                    "Server save pushToken failed, response : "
                                                            + String
                                                            .valueOf(response));
                                        }
                                    }
                                };
                                Timer timer = new Timer();
                                // 10秒后重新上传push数据
                                timer.schedule(timerTask, 10000);
                            }
                        }
                    } catch (JSONException e) {
                        Logger.i(TAG, e.getMessage());
                    }
                } else {
                    Logger.e(TAG,
                            "Server save pushToken failed, response : "
                                    + response);
                }
            }
        }.start();
    }

    /**
     * 初始化华为账户并登录
     */
    public void login() {
        Logger.i(TAG, "loadUrl login()");
        // The SDK reports back to mCloudReqHandler. Its onFinish continues the login with
        // accountLogin(false).
        CloudAccount.initial(mContext, new Bundle(), mCloudReqHandler);
    }

    /**
     * 只退出vmall账户;
     */
    private void onlyLogoutJallevio() {
        // Sends LoginEventEntity(104) first, then logs out the SDK account if one is held. It then
        // blanks five session keys, posts a MessageUpdateEntity so that listeners clear user data,
        // and clears the rush queue.
        new LoginEventEntity(104).sendToTarget();
        if (mAccount != null) {
            mAccount.logout(mContext);
        }
        spManager.saveString("uid", "");
        spManager.saveString("__ukmc", "");
        spManager.saveString("serviceToken", "");
        spManager.saveString("authToken", "");
        spManager.saveString("accountName", "");
        // 退出登录，并发出消息通知主界面清除用户信息
        MessageUpdateEntity mEntity = new MessageUpdateEntity();
        EventBus.getDefault().post(mEntity);
        spManager.clearRushIsQueue();
    }

    /**
     * Login方法中手动传入appId的形式
     */
    private void accountLogin(boolean mAIDL) {
        // mAIDL chooses the SDK path. Integer.parseInt throws NumberFormatException, which is not
        // caught here, if the stored login channel is not numeric.
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("AIDL", mAIDL);
        int loginChannel = Integer.parseInt(SharedPerformanceManager.newInstance(mContext).getLoginChannel());
        mBundle.putInt("loginChannel", loginChannel);
        Logger.i(TAG, "getAccountsByType" + mAIDL);
        // For index 19 needAuth is false, and only the AIDL path shows loading, with message 9
        // closing it after 10 s. Every other index asks for auth.
        if (mCurrentActivityIndex == 19) {
            if (mAIDL) {
                LoadingDialogUtils.showLoading();
                callbackLoginHandler.sendEmptyMessageDelayed(9, 10000);
            }
            mBundle.putBoolean("needAuth", false);
        } else {
            mBundle.putBoolean("needAuth", true);
        }

        CloudAccount.getAccountsByType(mContext, APP_ID, mBundle, mHandle);
    }

    /**
     * 登录检查是否成功，若生效，则证明登录超时
     */
    private void checkIsSucess() {
        // Runs on the Timer thread 15 s after onLogin. The separate ifs route timeout signals for
        // indices 19, 20, 13 and 102. Any other index only gets the loading dialog closed.
        mTimerTask = new TimerTask() {
            public void run() {
                LoadingDialogUtils.closeLoading();
                if (19 == mActivityIndex) {
                    CommonService.sendEndLoadMsg(19);
                    new ShowToastEventEntity(35).sendToTarget();
                    LoginFragmentController.getHandler().sendEmptyMessage(14);
                }
                if (20 == mActivityIndex) {
                    CommonService.sendEndLoadMsg(20);
                    if (null != SinglePageActivity.handler) {
                        SinglePageActivity.handler
                                .sendEmptyMessage(35);
                    }
                    // For index 20, the next stacked URL is reloaded through mWebView.post,
                    // because WebView calls must run on the view's own thread rather than the
                    // Timer thread.
                    String tempUrl = Utils
                            .popWebViewUrl(mActivityIndex);
                    if (null != tempUrl && mWebView != null) {
                        try {
                            mWebView.post(() -> mWebView.loadUrl(tempUrl));
                        } catch (Exception e) {
                            Logger.e(TAG, "Exception in LoginManager: e = " + e.toString());
                        }
                    }
                }
                if (13 == mActivityIndex) {
                    LoginActivity
                            .sendHandlerMessage(24);
                    LoginActivity
                            .sendHandlerMessage(35);
                }
                if (102 == mActivityIndex) {
                    Logger.e(TAG, "login timeout");
                    new ShowToastEventEntity(35).sendToTarget();
                }
            }
        };
        mTimer = new Timer();
        mTimer.schedule(mTimerTask, TIME_OUT);
    }

    /**
     * Created in the field initializer with Handler's no-argument constructor. It binds to the
     * constructing thread's Looper, and that constructor throws if the thread has none.
     */
    private Handler callbackLoginHandler = new MyHandler(this);

    /**
     * 取出华为账户，检测是否为系统账户
     *
     * @param mUid
     */

    private void checkIsSystemAccount(final String mUid) {
        // The flag is reset first so a stale true can't carry over. Every path sends message 105.
        // This lookup also overwrites the shared mAccount.
        IsSystemAccount = false;
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("needAuth", false);
        mBundle.putBoolean("AIDL", true);
        int loginChannel = Integer.parseInt(SharedPerformanceManager.newInstance(mContext).getLoginChannel());
        mBundle.putInt("loginChannel", loginChannel);
        // Uses the AIDL path without auth. Each of the four callbacks ends by sending message 105,
        // so the handler makes the logout decision on its own thread.
        CloudAccount.getAccountsByType(mContext, APP_ID, mBundle, new LoginHandler() {
            @Override
            public void onError(ErrorStatus arg0) {
                IsSystemAccount = false;
                sendMessage();
            }

            @Override
            public void onFinish(CloudAccount[] arg0) {
                Logger.i(TAG, "onFinish");
                sendMessage();
            }

            @Override
            public void onLogin(CloudAccount[] arg0, int arg1) {
                Logger.i(TAG, "onLogin0");
                if (null != arg0 && arg0.length > 0) {
                    if (-1 != arg1) {
                        Logger.i(TAG, "onLogin1");
                        mAccount = arg0[arg1];
                        String userId = mAccount.getAccountInfo().getString("userId");
                        // mUid is not null here, because logout() calls this only after checking
                        // that the stored uid is non-empty.
                        if (mUid.equals(userId)) {
                            IsSystemAccount = true;
                            Logger.i(TAG, "onLogin2");
                        }
                    }
                }
                sendMessage();
            }

            @Override
            public void onLogout(CloudAccount[] arg0, int arg1) {
                Logger.i(TAG, "onLogout");
                sendMessage();
            }
        });
    }

    private void sendMessage() {
        // Takes a pooled Message instead of allocating one, and tags it 105 for the handler's
        // logout branch.
        Message message = Message.obtain();
        message.what = 105;
        callbackLoginHandler.sendMessage(message);
    }

    /**
     * 通过uid 退出所有华为应用
     *
     * @param uid 登录用户id
     */

    private void LogoutAllHWApps(String uid) {
        Logger.i(TAG, "loginout by uid and huaweiId");
        // Any error other than cancel falls back to a jallevio-only logout. Cancel or a null status
        // leaves both accounts logged in. On success, onFinish clears no jallevio preferences.
        CloudAccount.logoutHwIDByUserID(mContext, uid, new CloudRequestHandler() {
            @Override
            public void onError(ErrorStatus arg0) {
                Logger.i(TAG, "退出登录失败:" + arg0);
                if (arg0 != null && PRESS_CANCEL != arg0.getErrorCode()) {
                    onlyLogoutJallevio();
                }
            }

            @Override
            public void onFinish(Bundle arg0) {
                // 退出华为账号成功
            }
        }, new Bundle());
    }

    /**
     * 退出登陆，根据uid判断是否退出hw应用
     */
    public void logout() {
        // The stored uid is read through a fresh preferences instance rather than spManager.
        String uid = SharedPerformanceManager.newInstance(mContext).getString(
                "uid", "");
        boolean state = CloudAccount.checkIsInstallHuaweiAccount(mContext);
        Logger.i(TAG, "退出登录:" + uid + "state:" + state);
        // The system-account check needs both a stored uid and the Huawei account app. Otherwise
        // only the jallevio session is cleared.
        if (!Utils.isEmpty(uid) && state) {
            checkIsSystemAccount(uid);
        } else {
            Logger.i(TAG, "loginout is not by uid");
            onlyLogoutJallevio();
        }
    }

    /**
     * 加载URL
     */
    private void loadUrl(String url, String type, final String appid,
                         final String user, final String spw, WebView webView) {
        // Strips every "#tag=1" marker, for example "/cart#tag=1" becomes "/cart". It signals
        // loading and installs the login clients before the page starts, so their callbacks see
        // the first page. A null WebView or URL is caught and logged.
        try {
            Logger.i(TAG, "loadUrl");
            String mAppendUrl = url;
            if (url.contains("#tag=1")) {
                mAppendUrl = url.replace("#tag=1", "");
            }
            CommonService.sendLoadingMsg(mActivityIndex);
            // Both clients capture the credentials, so retries and the autoLogin call reuse them
            // without reading preferences again.
            webView.setWebViewClient(getWebViewClient(type, appid, user, spw,
                    webView));
            webView.setWebChromeClient(getWebChromeClient(user, spw, webView));
            webView.loadUrl(Utils.getCasLoginUrl(mContext, mAppendUrl));
        } catch (Exception e) {
            Logger.e(TAG, "loadUrl error : " + e);
        }
    }

    /**
     * 获取WebViewClient
     */
    private WebViewClient getWebViewClient(final String type,
                                           final String appid, final String user, final String spw,
                                           final WebView webView) {
        return new WebViewClient() {
            // Every finished page marks the cart for refresh. Only a URL containing
            // stHideLogin.jsp triggers autoLogin; any other page sends the end-load signal for
            // index 20.
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Logger.i(TAG, "onPageFinished " + view.getUrl());
                Constants.resetNeedRefreshCart(true);
                if (url.contains("stHideLogin.jsp")) {

                    CommonService.sendLoadingMsg(mActivityIndex);
                    Logger.d(TAG, "mActivityIndex = " + mActivityIndex + "Login操作完复原webviewClient");
                    webView.loadUrl("javascript:autoLogin('" + escapeJsString(type)
                            + "','" + escapeJsString(appid) + "','" + escapeJsString(user)
                            + "','" + escapeJsString(spw)
                            + "')");
                    // The normal clients go back in right after the script call, so later
                    // navigation no longer triggers autoLogin or retries.
                    recoverWebview(webView);
                    loadRetryCount = 0;
                } else {
                    CommonService.sendEndLoadMsg(20);
                }
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.i(TAG, "shouldOverrideUrlLoading " + view.getUrl());
                CommonService.sendLoadingMsg(mActivityIndex);
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                Logger.i(TAG, "onReceivedSslError " + view.getUrl());
                // Cancelling makes the load fail on any certificate error instead of continuing.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Logger.i(TAG, "onReceivedError " + view.getUrl());
                // Load errors show an error page in place of the login page; no retry is made.
                dealLoadFail();
            }
        };
    }

    /**
     * 获取WebChromeClient
     */
    public WebChromeClient getWebChromeClient(final String user,
                                              final String spw, final WebView webView) {
        return new WebChromeClient() {
            // Example: the first three "autoLogin is not defined" messages reload the page as
            // counts 1 to 3. The fourth restores the clients, signals the screen and resets the
            // count. Returning true marks every console message as handled.
            public boolean onConsoleMessage(ConsoleMessage cmsg) {
                if ((cmsg.message() != null)
                        && (cmsg.message().contains("autoLogin is not defined"))) {
                    if (loadRetryCount < 3) {
                        loadRetryCount++;
                        Logger.i(TAG, "loadUrl...1");
                        loadUrl(callbackUrl, "1", APP_ID,
                                user, spw, webView);
                    } else {
                        recoverWebview(webView);
                        if (20 == mActivityIndex) {
                            SinglePageActivity.handler
                                    .sendEmptyMessage(14);
                        } else {
                            CommonService.refresh();
                        }
                        loadRetryCount = 0;
                    }
                }
                return true;
            }
        };
    }

    /**
     * loadUrl异常时重试之后的还原WebView
     *
     * @param webView webView
     */
    private void recoverWebview(WebView webView) {
        // Index 5 gets the fan-page clients. Index 13 gets only a new WebViewClient, so the login
        // WebChromeClient stays in place. Every other index gets both single-page clients.
        if (5 == mCurrentActivityIndex) {
            webView.setWebViewClient(new WebViewManagerForFans(mContext)
                    .getWebViewClient());
            webView.setWebChromeClient(new WebViewManagerForFans(mContext)
                    .getWebChromeClient());
        } else if (13 == mCurrentActivityIndex) {
            webView.setWebViewClient(new SinglePageWebViewClient(mContext,
                    mCurrentActivityIndex, mTimer));
        } else {
            webView.setWebViewClient(new SinglePageWebViewClient(mContext,
                    mCurrentActivityIndex, mTimer));
            webView.setWebChromeClient(new SinglePageWebChromeClient(mContext,
                    mCurrentActivityIndex));
        }
    }

    private void dealLoadFail() {
        // The asset page depends on connectivity: server error when the network is up, network
        // error when it is down. Only indices 19 and 20 receive message 15 carrying that URL.
        LoadingDialogUtils.closeLoading();
        Message message = new Message();
        message.what = 15;
        final Bundle data = new Bundle();
        if (Utils.isNetworkConnected(mContext)) {
            data.putString("url",
                    "file:///android_asset/htmlResources/serverError.html");
        } else {
            data.putString("url",
                    "file:///android_asset/htmlResources/netError.html");
        }
        message.setData(data);
        if (19 == mActivityIndex) {
            // Index 19 also has its load marked as failed before the error page is requested.
            LoginFragmentController.setLoadSucceeded(false);
            LoginFragmentController.getHandler().sendMessage(message);
        }
        if (20 == mActivityIndex) {
            SinglePageActivity.handler.sendMessage(message);
        }
    }

    /**
     * 调用华为账户SDK的回调
     */
    private CloudRequestHandler mCloudReqHandler = new CloudRequestHandler() {
        @Override
        public void onError(ErrorStatus errorStatus) {
            Logger.d(TAG, "onError :: errCode=" + errorStatus.getErrorCode() + " " + errorStatus.getErrorReason());
        }

        @Override
        public void onFinish(Bundle bundle) {
            Logger.i(TAG, "getAccountsByType 1");
            // Sets margin_shop to true before the account lookup starts.
            SharedPerformanceManager.newInstance(mContext).saveBoolean("margin_shop", true);
            accountLogin(false);
        }
    };
}
