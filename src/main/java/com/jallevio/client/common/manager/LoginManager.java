/*
 * Drives account login and logout for the mall through the CloudAccount SDK. Login starts either
 * by initializing the SDK (login, nativeLogin), whose finish callback calls accountLogin, or
 * directly through aidlLogin. accountLogin asks the SDK for accounts and hands the results to a
 * LoginCloudHandler built in a constructor or in nativeLogin. Logout reads the stored uid and,
 * when the account service is installed, queries accounts in checkIsSystemAccount. Each SDK
 * callback posts message 105 to MyHandler, and handleMessage then chooses a full account logout or
 * a mall-only one. IsSystemAccount, the indices and the callback URL are instance state carried
 * between these steps, while mAccount is static.
 */
package com.jallevio.client.common.manager;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.webkit.WebView;

import com.huawei.cloudservice.CloudAccount;
import com.huawei.cloudservice.CloudRequestHandler;
import com.huawei.cloudservice.LoginHandler;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.jallevio.client.framework.utils.BaseUtils;
import com.android.logmaker.LogMaker;
import com.jallevio.client.utils.SharedPerformanceManager;
import com.jallevio.client.common.utils.WebViewHelper;
import com.jallevio.client.common.entities.LoginEventEntity;
import com.jallevio.client.login.LoadingHelper;
import com.jallevio.client.login.service.LoginService;
import com.jallevio.client.messageCenter.entities.MessageUpdateEntity;
import com.jallevio.client.service.SinglePageWebViewClient;
import com.jallevio.client.service.callback.WebviewCallBack;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * login management
 *
 */
public class LoginManager implements LoginService {
    private static final String TAG = "AccountManager";


    /**
     * Static, so every instance shares it. Set when checkIsSystemAccount finds an account, and
     * logged out by onlyLogoutJallevio from any instance.
     */
    private static CloudAccount mAccount = null;

    /**
     * Set only in checkIsSystemAccount's onLogin, when the account's userId matches the uid being
     * logged out. It is read when message 105 arrives, to choose logoutAllHWApps over
     * onlyLogoutJallevio.
     */
    private boolean IsSystemAccount = false;

    /**
     * Forwards messages to LoginManager.handleMessage through a weak reference, so a pending
     * delayed message such as the 10-second message 9 does not keep the manager alive; if the
     * manager has been collected, the message is dropped.
     */
    public static class MyHandler extends Handler {

        WeakReference<LoginManager> weakReference;

        MyHandler(LoginManager loginManager) {
            weakReference = new WeakReference<>(loginManager);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoginManager mLoginManager = weakReference.get();
            if (mLoginManager != null) {
                mLoginManager.handleMessage(msg);
            }
        }
    }

    private WebView mWebView;
    private Context mContext;
    /**
     * mActivityIndex picks the page whose URL becomes callbackUrl. mCurrentActivityIndex is passed
     * to LoginCloudHandler and, when it is 19, turns on the loading view in accountLogin.
     */
    private int mActivityIndex;
    private int mCurrentActivityIndex;
    private String callbackUrl;

    private WebView hideWebView;

    private SharedPerformanceManager spManager;
    /**
     * Receives the getAccountsByType results of accountLogin. Constructors and nativeLogin build
     * it with the callback URL and web views in place at that moment.
     */
    private LoginCloudHandler loginCloudHandler;

    /**
     * Delivers message 105 from the account queries and the delayed message 9 that hides the
     * loading view.
     */
    private Handler callbackLoginHandler = new MyHandler(LoginManager.this);
    private static final int ERROR_OPER_CANCEL = 3002;

    /**
     * Passed to CloudAccount.initial by login and nativeLogin. Once the SDK finishes initializing,
     * it records margin_shop as true and continues with accountLogin(true, true). Initialization
     * errors are only logged, so login stops there.
     */
    private CloudRequestHandler mCloudReqHandler = new CloudRequestHandler() {
        @Override
        public void onError(ErrorStatus status) {
            LogMaker.warn(TAG, "onError :: errCode=" + status.getErrorCode()
                    + " " + status.getErrorReason());
        }

        @Override
        public void onFinish(Bundle result) {
            LogMaker.debug(TAG, "getAccountsByType 1");
            SharedPerformanceManager.newInstance(mContext).saveBoolean("margin_shop",true);
            accountLogin(true, true);
        }
    };

    /**
     * Sets only the context and preferences. The web view, indices, callbackUrl and
     * loginCloudHandler stay unset until nativeLogin fills them, while logout needs nothing more.
     */
    public LoginManager(Context context) {
        mContext = context;

        spManager = SharedPerformanceManager.newInstance(mContext);


    }

    public LoginManager(Context context, WebView webView, int activityIndex, int currentActivityIndex) {
        mContext = context;
        mWebView = webView;
        mActivityIndex = activityIndex;
        mCurrentActivityIndex = currentActivityIndex;
        // Any exception in this block is only logged, so fields assigned after the failing step,
        // such as loginCloudHandler, stay null.
        try {
            spManager = SharedPerformanceManager.newInstance(mContext);
            callbackUrl = BaseUtils.getPageUrl(mActivityIndex);
            // Turns the absolute page URL into a site-relative path by keeping only what follows
            // the host prefix.
            callbackUrl = callbackUrl.replaceAll("https://mw.shop.example/", "/");
            LogMaker.error(TAG, "callbackUrl " + callbackUrl);
            loginCloudHandler = new LoginCloudHandler(LoginManager.this, mContext, mCurrentActivityIndex, mWebView, null, callbackUrl);

        } catch (Exception e) {
            LogMaker.error(TAG, "LoginManager error : " + e);
        }
    }

    public LoginManager(Context context, WebView outWebView, int activityIndex, int currentActivityIndex, WebView hideWebView) {
        mContext = context;
        mWebView = outWebView;
        mActivityIndex = activityIndex;
        mCurrentActivityIndex = currentActivityIndex;
        this.hideWebView = hideWebView;
        try {
            spManager = SharedPerformanceManager.newInstance(mContext);
            callbackUrl = BaseUtils.getPageUrl(mActivityIndex);
            callbackUrl = callbackUrl.replaceAll("https://mw.shop.example/", "/");
            loginCloudHandler = new LoginCloudHandler(LoginManager.this, mContext, mCurrentActivityIndex, outWebView, hideWebView, callbackUrl);
            LogMaker.error(TAG, "callbackUrl " + callbackUrl);
            // Only this constructor initializes LoadingHelper, and only for activity index 19, the
            // same index accountLogin checks before showing the loading view.
            if (mCurrentActivityIndex == 19) {
                LoadingHelper.init(mContext);
            }
        } catch (Exception e) {
            LogMaker.error(TAG, "LoginManager error : " + e);
        }
    }

    /**
     * Takes the callback URL as given, without rewriting it, and uses the same index for both the
     * page and the current activity.
     */
    public LoginManager(Context context, WebView webView, int activityIndex, String callBack) {
        mContext = context;
        mWebView = webView;
        mActivityIndex = activityIndex;
        mCurrentActivityIndex = mActivityIndex;
        try {
            spManager = SharedPerformanceManager.newInstance(mContext);
            callbackUrl = callBack;
            LogMaker.error(TAG, "callbackUrl " + callbackUrl);
            loginCloudHandler = new LoginCloudHandler(LoginManager.this, mContext, mCurrentActivityIndex, mWebView, null, callbackUrl);

        } catch (Exception e) {
            LogMaker.error(TAG, "LoginManager error : " + e);
        }
    }

    /**
     * Queries accounts through the SDK with the AIDL flag, the needAuth flag and the stored
     * loginChannel parsed as an int; the outcome goes to loginCloudHandler.
     */
    private void accountLogin(boolean mIsaidlKey, boolean needAuth) {
        LogMaker.debug(TAG, "step 2 " + mIsaidlKey + needAuth);
        Bundle bundle = new Bundle();
        bundle.putBoolean("AIDL", mIsaidlKey);
        int value = Integer.parseInt(SharedPerformanceManager.newInstance(mContext).getString("loginChannel", "00000000"));
        bundle.putInt("loginChannel", value);
        LogMaker.debug(TAG, "getAccountsByType" + mIsaidlKey);
        // The loading view is shown only for a silent AIDL query (needAuth false) from activity
        // 19. Message 9 hides it through handleMessage after 10,000 ms.
        if (mCurrentActivityIndex == 19 && mIsaidlKey && !needAuth) {
            LoadingHelper.show();
            // closes the loading view after 10 seconds
            callbackLoginHandler.sendEmptyMessageDelayed(9, 10000);
        }
        bundle.putBoolean("needAuth", needAuth);
        CloudAccount.getAccountsByType(mContext, "com.jallevio.client", bundle,
                loginCloudHandler);
    }


    /**
     * isSendBroadcast is passed on unchanged as the AIDL flag.
     */
    @Override
    public void aidlLogin(boolean isSendBroadcast, boolean needAuth) {
        LogMaker.debug(TAG, "step 1 " + isSendBroadcast + needAuth);
        accountLogin(isSendBroadcast, needAuth);
    }

    /**
     * load login is needed
     */
    public void login() {
        LogMaker.debug(TAG, "loadUrl login()");
        Bundle bundle = new Bundle();
        CloudAccount.initial(mContext, bundle, mCloudReqHandler);
    }

    /**
     * load logout is needed
     */
    public void logout() {
        // An empty stored uid, or no installed account service, ends only the mall session.
        // Otherwise checkIsSystemAccount decides asynchronously.
        String uid = SharedPerformanceManager.newInstance(mContext).getString("uid", "");
        // 是否安装了帐号服务
        boolean isInstallHWAccount = CloudAccount.checkIsInstallHuaweiAccount(mContext);
        LogMaker.debug(TAG, "退出登录:" + uid + "state:" + isInstallHWAccount);
        if (BaseUtils.isEmpty(uid)) {

            LogMaker.debug(TAG, "loginout is not by uid");
            onlyLogoutJallevio();
            return;
        }


        if (isInstallHWAccount) {
            checkIsSystemAccount(uid);

        } else {
            // 不支持查询，直接退出商城
            LogMaker.debug(TAG, "loginout is not by uid");
            onlyLogoutJallevio();
        }


    }

    /**
     * Native login that syncs the session through the account synchronization page.
     *
     * @param activityIndex
     */
    public void nativeLogin(int activityIndex) {
        // Replaces the indices, makes sure a web view exists, points the callback at the account
        // synchronization page and rebuilds loginCloudHandler before SDK initialization starts.
        // The later accountLogin therefore uses this new handler.
        mActivityIndex = activityIndex;
        mCurrentActivityIndex = activityIndex;
        getWebView(mActivityIndex);
        callbackUrl = "https://mw.shop.example/shop/account/synchronization";
        // Strips the site prefix, leaving callbackUrl as /shop/account/synchronization.
        callbackUrl = callbackUrl.replaceAll("https://mw.shop.example/", "/");

        loginCloudHandler = new LoginCloudHandler(LoginManager.this, mContext, mCurrentActivityIndex, mWebView, null, callbackUrl);
        Bundle bundle = new Bundle();
        CloudAccount.initial(mContext, bundle, mCloudReqHandler);
    }

    /**
     * Looks up the signed-in account silently (needAuth false, AIDL true) and marks
     * IsSystemAccount when its userId equals the uid being logged out. Every callback then posts
     * message 105, so the decision runs in handleMessage.
     */
    private void checkIsSystemAccount(final String thisUserID) {
        // Cleared first, so a match from an earlier logout cannot carry over when this query
        // reports no match or fails.
        IsSystemAccount = false;
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("needAuth", false);
        mBundle.putBoolean("AIDL", true);
        int value = Integer.parseInt(SharedPerformanceManager.newInstance(
                mContext).getString("loginChannel", "00000000"));
        mBundle.putInt("loginChannel", value);
        CloudAccount.getAccountsByType(mContext, "com.jallevio.client", mBundle, new LoginHandler() {
            @Override
            public void onLogout(CloudAccount[] accounts, int index) {
                LogMaker.debug(TAG, "onLogout");
                sendMessage();
            }

            @Override
            public void onLogin(CloudAccount[] accounts, int index) {
                LogMaker.debug(TAG, "onLogin0");
                if (accounts != null && accounts.length > 0) {
                    // When accounts exist but index is -1, IsSystemAccount stays false, so message
                    // 105 ends only the mall session.
                    if (index != -1) {
                        LogMaker.debug(TAG, "onLogin1");
                        // Kept in the static field so onlyLogoutJallevio can log this account out
                        // later.
                        mAccount = accounts[index];
                        String oldUserID = mAccount.getAccountInfo().getString("userId");
                        // thisUserID comes from logout only after BaseUtils.isEmpty has rejected
                        // an empty uid.
                        if (thisUserID.equals(oldUserID)) {
                            IsSystemAccount = true;
                            LogMaker.debug(TAG, "onLogin2");
                        }
                    }
                }
                sendMessage();

            }

            @Override
            public void onFinish(CloudAccount[] accounts) {
                LogMaker.debug(TAG, "onFinish");
                sendMessage();
            }

            @Override
            public void onError(ErrorStatus errorStatus) {
                IsSystemAccount = false;
                sendMessage();
            }
        });

    }


    /**
     * Creates and loads a hidden WebView only when none was supplied, so nativeLogin can hand
     * LoginCloudHandler a non-null view.
     */
    private void getWebView(int mActivityIndex) {
        if (mWebView == null) {
            mWebView = new WebView(mContext);
            WebViewHelper webViewHelper = new WebViewHelper(mContext, mWebView);
            webViewHelper.setWebViewClient(new SinglePageWebViewClient(mContext, mActivityIndex, null));
            webViewHelper.setCallBack(new WebviewCallBack(null));
            webViewHelper.load();
        }
    }

    private void handleMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case 105: {
                    // The uid is read again here, so a value cleared between the query and this
                    // message leads to the mall-only path.
                    String oldUserID = SharedPerformanceManager.newInstance(mContext).getString("uid", "");
                    if (IsSystemAccount && !BaseUtils.isEmpty(oldUserID)) {
                        logoutAllHWApps(oldUserID);
                        return;
                    }
                    onlyLogoutJallevio();
                    return;
                }
                // Message 9 is the delayed close that accountLogin sends.
                case 9:
                    LogMaker.debug(TAG, "LoginConstants.CLOSE_LOADING");
                    if (mContext != null) {
                        LoadingHelper.hide();
                    }
                    break;


            }
        }
    }

    /**
     * 注销全应用
     *
     * @param uid 账号ID
     */
    private void logoutAllHWApps(String uid) {
        // Asks the SDK to log out the account with this user id. Success needs no further step
        // here. Any error other than ERROR_OPER_CANCEL falls back to a mall-only logout, while a
        // cancel leaves the session as it is.
        LogMaker.debug(TAG, "loginout by uid and huaweiId");
        CloudAccount.logoutHwIDByUserID(mContext, uid, new CloudRequestHandler() {

            @Override
            public void onFinish(Bundle result) {

            }

            @Override
            public void onError(ErrorStatus error) {
                LogMaker.debug(TAG, "退出登录失败:" + error);
                if (error != null && ERROR_OPER_CANCEL != error.getErrorCode()) {
                    onlyLogoutJallevio();
                }
            }
        }, new Bundle());
    }

    /**
     * 仅注销商城账号
     */
    private void onlyLogoutJallevio() {
        // Ends the mall session: broadcasts login event 104, logs out the static mAccount if a
        // query stored one, and calls LoadingHelper.reset with the preferences. It then posts a
        // MessageUpdateEntity on EventBus before saving its unread flag under hasUnread.
        new LoginEventEntity(104).sendToTarget();

        if (mAccount != null) {

            mAccount.logout(mContext);
        }
        LoadingHelper.reset(spManager);

        MessageUpdateEntity messageUpdateEntity = new MessageUpdateEntity();
        EventBus.getDefault().post(messageUpdateEntity);
        spManager.saveInt(messageUpdateEntity.obtainHasUnreadMsg(), "hasUnread");
        spManager.commit();
    }

    /**
     * Posts instead of calling handleMessage directly, so the SDK callbacks hand the logout
     * decision to callbackLoginHandler's thread.
     */
    private void sendMessage() {
        Message msg = Message.obtain();
        msg.what = 105;
        callbackLoginHandler.sendMessage(msg);
    }
}
