/*
 * Runs sign-in and account-management flows for one activity through HuaweiIdOAuthService and the
 * app's login tasks. login first tries a refresh-token login when a uid and an "up_lite_rt" token
 * are stored. Otherwise, or when that login fails for a non-child user, it runs signOAuth, whose
 * authorization code is then passed to liteLogin. Both server logins end in dealLoginSucceedEvent,
 * which updates session state, posts events and may load a redirect URL into a WebView.
 * openAccoutManagerPage trades the refresh token for an access token and opens the SDK's account
 * manager, clearing login data when it reports success. Dialogs, toasts, URL loads and the next
 * login step all go through InnerHandler messages on the creating thread's looper. Each step stops
 * once the weakly held activity is gone or finishing.
 */
package com.jallevio.client.common.manager.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.jallevio.client.common.entities.ResponseBean;
import com.huawei.hwidauth.api.HuaweiIdOAuthService;
import com.huawei.hwidauth.api.ResultCallBack;
import com.huawei.hwidauth.api.SignInResult;
import com.huawei.hwidauth.api.SignOutResult;
import com.huawei.hwidauth.api.Status;
import com.huawei.jallevio.data.bean.GetATEntity;
import com.huawei.jallevio.data.bean.LiteLoginEntity;
import com.huawei.jallevio.data.bean.MessageNumberEntity;
import com.jallevio.client.R;
import com.jallevio.client.JallevioApplication;
import com.jallevio.client.framework.inter.IWebActivity;
import com.jallevio.client.common.entities.LoginEventEntity;
import com.jallevio.client.common.entities.LoginSuccessEntity;
import com.jallevio.client.utils.APMUtils;

import java.lang.ref.WeakReference;

import unnamed.AccessTokenTask;
import o.ApiCallback;
import o.LiteLoginTask;
import o.LoginCallback;
import o.LoginHelper;
import unnamed.LoginUtils;
import unnamed.LogManager;
import o.RtLoginTask;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import o.ToastHelper;
import o.UserSession;

import org.greenrobot.eventbus.EventBus;

/**
 * 处理Lite sdk 登陆事件的类
 *
 */
public class LiteSDKManager {
    private static final String TAG = "LiteSDKManager";

    /**
     * Held weakly so the manager does not keep the activity alive, and every step reads it again
     * through getContext.
     */
    private WeakReference<Activity> reference = null;
    /**
     * Set by login and read only after a successful login. The no-argument login stores an empty
     * URL and a null WebView, so nothing is loaded.
     */
    private String redirectUrl = "";
    private WebView mWebview = null;

    private LiteSdkLoginDialogEvent dialogEvent = null;

    private InnerHandler mHandler;

    /**
     * Passed to every recordLoginResult call and to LoginSuccessEntity. The value 78 skips the
     * market-message refresh after a successful login.
     */
    private int mActivityIndex;

    /**
     * Check the lite sdk login param scope
     */
    private static final String BASE_SCOPE = "https://www.huawei.com/auth/account/base.profile";
    private static final String DEFAULT_SCOPE = "https://www.huawei.com/default/scopes";
    private static final String ACCOUNT_LIST_SCOPE = "https://www.huawei.com/auth/account/accountlist";
    //区分是登陆事件还是打开账户管理页面事件
    private boolean isLoginEvent = false;
    private static final String GENDER_SCOPE = "https://www.huawei.com/auth/account/gender";
    private static final String BIRTHDAY_SCOPE = "https://www.huawei.com/auth/account/birthday";


    /**
     * lite sdk 返回异常code码
     **/
    //用户取消第三方登陆
    private static final int SDK_USER_CANCEL_CODE = 6;

    /**
     * Compared as an exact string against the error codes from the login tasks. A match ends the
     * flow with a long toast instead of falling back to OAuth.
     */
    private static final String CODE_CHILD = "12";
    /**
     * handler what
     */
    private static final int WHAT_LITE_LOGIN = 1;
    private static final int WHAT_OPEN_ACCOUNT_MANAGER = 2;
    private static final int WHAT_SHOW_TOAST = 3;
    private static final int WHAT_LOAD_URL = 4;
    private static final int WHAT_SHOW_DIALOG = 5;
    private static final int WHAT_CLOSE_DIALOG = 6;

    /**
     * Passed to isFastClick with 18 for login and with 33 for the account manager, so the two
     * actions are checked separately.
     */
    private static final int REPEAT_TIME = 1000;


    /**
     * 构造函数
     *
     * @param activity Activity
     * @param index    int
     */
    public LiteSDKManager(Activity activity, int index) {
        reference = new WeakReference<Activity>(activity);
        mHandler = new InnerHandler(this);
        mActivityIndex = index;
    }

    private Activity getContext() {
        return reference.get();
    }

    /**
     * Callers return at once when this is true, so no dialog, toast or task starts for a missing
     * or finishing activity.
     */
    private boolean contextReleased(Activity context) {
        if (null == context) {
            LogManager.log(TAG, "contextReleased context null");
            return true;
        }
        if (context.isFinishing()) {
            LogManager.log(TAG, "contextReleased Activity finishing");
            return true;
        }
        return false;
    }

    /**
     * 登录，成功后在webView中加载重定向地址
     *
     * @param url     String
     * @param webView WebView
     */
    public void login(String url, WebView webView) {
        // A repeated login that isFastClick reports inside REPEAT_TIME is dropped before any state
        // is changed.
        if (LoginUtils.isFastClick(REPEAT_TIME, 18)) {
            return;
        }
        // Marks the flow as a login so that signOAuth failures close the dialog and record the
        // failure. openAccoutManagerPage clears this flag.
        isLoginEvent = true;
        redirectUrl = url;
        mWebview = webView;
        if (useRTLogin()) {
            rtLogin();
        } else {
            signOAuth();
        }
    }

    /**
     * 不带重定向地址的登录
     */
    public void login() {
        login("", null);
    }

    /**
     * Both the uid and the refresh token must be non-empty. With a released activity this returns
     * false, and the following signOAuth then returns early as well.
     */
    private boolean useRTLogin() {
        Activity context = getContext();
        if (contextReleased(context)) {
            return false;
        }
        SharedPerformanceManager sp = SharedPerformanceManager.getInstance(context);
        String cUid = sp.getEncryptString("uid", "");
        String cRltoken = sp.getEncryptString("up_lite_rt", "");
        return !TextUtils.isEmpty(cUid) && !TextUtils.isEmpty(cRltoken);
    }

    private void rtLogin() {
        Activity context = getContext();
        if (contextReleased(context)) {
            return;
        }
        String cRltoken = SharedPerformanceManager.getInstance(context).getEncryptString("up_lite_rt", "");
        // The dialog is shown through the handler before the task starts. On a non-child error it
        // stays open through signOAuth and is closed only by a later failure or by
        // dealLoginSucceedEvent.
        sendHandlerMsg(WHAT_SHOW_DIALOG, null);
        RtLoginTask rlt = new RtLoginTask(new LoginCallback() {
            @Override
            public void postResult(ResponseBean pBean) {
                LogManager.log(TAG, "rtLogin postResult");
                if (contextReleased(getContext())) {
                    return;
                }
                dealLoginSucceedEvent();
            }

            @Override
            public void onError(String pCode) {
                LogManager.log(TAG, "rtLogin onError ");
                if (contextReleased(getContext())) {
                    return;
                }
                // A child account ends the flow. Any other error code, including null, falls back
                // to the interactive OAuth sign-in.
                if (isChildUser(pCode)) {
                    sendHandlerMsg(WHAT_CLOSE_DIALOG, null);
                    LoginHelper.recordLoginResult(false, mActivityIndex);
                    sendHandlerMsg(WHAT_SHOW_TOAST, R.string.login_error_twelve_msg);
                } else {
                    signOAuth();
                }
            }
        });
        // The task receives the endpoint first and the stored refresh token second.
        rlt.execute(new String[]{"https://mw.shop.example/login/rtLogin.json", cRltoken});
    }

    /**
     * Callers have already checked contextReleased. The login state is refreshed and stored first
     * (the timestamp is saved as a string of milliseconds), then the dialog is closed, the result
     * is recorded, LoginSuccessEntity is posted and, unless the index is 78, market messages are
     * refreshed. The redirect URL is queued last.
     */
    private void dealLoginSucceedEvent() {
        Activity context = getContext();
        LoginUtils.refreshLoginState(context);
        UserSession.setLoggedIn(true);
        SharedPerformanceManager.getInstance(context).putEncryptedString("lite_Login_succeed_ts", "" + System.currentTimeMillis());
        SharedPerformanceManager.getInstance(context).putBoolean("session_state", true);
        sendHandlerMsg(WHAT_CLOSE_DIALOG, null);
        LoginHelper.recordLoginResult(true, mActivityIndex);
        EventBus.getDefault().post(new LoginSuccessEntity(mActivityIndex));
        if (mActivityIndex != 78) {
            MarketMessageManager mmm = new MarketMessageManager();
            //登录成功后更新市场类消息
            mmm.afterLoginSucceed(JallevioApplication.ˊ().getApplicationContext());
        }
        if (!TextUtils.isEmpty(redirectUrl) && null != mWebview) {
            sendHandlerMsg(WHAT_LOAD_URL, null);
        }
    }

    /**
     * Runs from handleMsg with the authorization code from signOAuth and exchanges it through
     * LiteLoginTask.
     */
    private void liteLogin(String authCode) {
        final Activity context = getContext();
        if (contextReleased(context)) {
            return;
        }
        sendHandlerMsg(WHAT_SHOW_DIALOG, null);
        LiteLoginTask llt = new LiteLoginTask(new LoginCallback() {
            @Override
            public void postResult(ResponseBean pBean) {
                LogManager.log(TAG, "liteLogin postResult ");
                if (contextReleased(getContext())) {
                    return;
                }
                LiteLoginEntity entity = ((LiteLoginEntity) pBean);
                // Only a timeout marked on the entity counts as failure here. Any other result,
                // including a null one, goes on to the success handling.
                if (entity != null && entity.isTimeOut()) {
                    sendHandlerMsg(WHAT_CLOSE_DIALOG, null);
                    LoginHelper.recordLoginResult(false, mActivityIndex);
                    sendHandlerMsg(WHAT_SHOW_TOAST, R.string.login_timeout);
                } else {
                    dealLoginSucceedEvent();
                }
            }

            @Override
            public void onError(String pCode) {
                LogManager.log(TAG, "liteLogin onError ");
                if (contextReleased(getContext())) {
                    return;
                }
                sendHandlerMsg(WHAT_CLOSE_DIALOG, null);
                LoginHelper.recordLoginResult(false, mActivityIndex);
                if (isChildUser(pCode)) {
                    sendHandlerMsg(WHAT_SHOW_TOAST, R.string.login_error_twelve_msg);
                } else {
                    sendHandlerMsg(WHAT_SHOW_TOAST, R.string.login_failed);
                }
            }
        }, context);
        llt.execute(new String[]{"https://mw.shop.example/login/liteLogin.json", authCode});
    }

    /**
     * Null, empty and every code other than "12" return false.
     */
    private boolean isChildUser(String pCode) {
        if (!TextUtils.isEmpty(pCode)) {
            if (CODE_CHILD.equals(pCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Messages always go through the handler, so callbacks on other threads reach the UI safely.
     * WHAT_SHOW_TOAST must carry a string resource id, because handleMsg casts obj to int.
     */
    private void sendHandlerMsg(int what, Object param) {
        if (null != mHandler) {
            Message mss = mHandler.obtainMessage();
            mss.what = what;
            mss.obj = param;
            mss.sendToTarget();
        }
    }

    /**
     * Requests all five scopes with a state and verifier from LoginUtils. A successful result
     * sends the authorization code to the handler, which then calls liteLogin. A failed status
     * closes the dialog and records the failure only for login flows, and the user-cancel code 6
     * also goes to dealUserCancel. A null result or status is only logged.
     */
    private void signOAuth() {
        Activity context = getContext();
        if (contextReleased(context)) {
            return;
        }
        try {
            HuaweiIdOAuthService.signOAuth(context, "YOUR_CLIENT_ID",
                    new String[]{DEFAULT_SCOPE,
                            BASE_SCOPE, ACCOUNT_LIST_SCOPE, GENDER_SCOPE, BIRTHDAY_SCOPE},
                    "https://mw.shop.example/", LoginUtils.getOAuthState(),
                    LoginUtils.getOAuthVerifier(context), new ResultCallBack<SignInResult>() {
                        @Override
                        public void onResult(SignInResult pSignInResult) {
                            if (contextReleased(getContext())) {
                                return;
                            }
                            if (null != pSignInResult && pSignInResult.getStatus() != null) {
                                Status signInStatus = pSignInResult.getStatus();
                                if (signInStatus.isSuccess()) {
                                    String authCode = pSignInResult.getAuthorizationCode();
                                    sendHandlerMsg(WHAT_LITE_LOGIN, authCode);
                                } else {
                                    int errorCode = signInStatus.getStatusCode();
                                    if (isLoginEvent) {
                                        sendHandlerMsg(WHAT_CLOSE_DIALOG, null);
                                        LoginHelper.recordLoginResult(false, mActivityIndex);
                                        if (SDK_USER_CANCEL_CODE == errorCode) {
                                            dealUserCancel();
                                        }
                                    }

                                    LogManager.log(TAG, "StatusCode:" + errorCode + " StatusMessage:" + signInStatus.getStatusMessage());
                                }

                            } else {
                                LogManager.log(TAG, "signOAuth$onResult signInResult is null");
                            }
                        }
                    });
        } catch (Exception e) {
            // Any exception thrown while starting the sign-in closes the dialog, records a failure
            // and shows the CAS failure toast, whether or not this is a login flow.
            sendHandlerMsg(WHAT_CLOSE_DIALOG, null);
            LoginHelper.recordLoginResult(false, mActivityIndex);
            LogManager.log(TAG, "signOAuth error com.jallevio.client.common.manager.login.LiteSDKManager.signOAuth");
            sendHandlerMsg(WHAT_SHOW_TOAST, R.string.cas_login_fail);
        }
    }

    /**
     * 处理用户取消登陆事件，当APP内嵌入web时，授权的过程中用户按返回就会调用这个方法，
     * 这时候需要判断当前webview的title是否还是默认的加载标题, 如果是则finish当前activity
     */
    private void dealUserCancel() {
        // Only a null activity is checked here, not a finishing one, so a finishing activity can
        // still be finished again.
        Activity context = getContext();
        if (null == context) {
            return;
        }
        if (context instanceof IWebActivity) {
            String title = ((IWebActivity) context).getJallevioWebTitle();
            if (context.getResources().getString(R.string.loading_title).equals(title)) {
                context.finish();
            }
        }

    }

    /**
     * 打开Lite sdk 的用户账户管理页面
     */
    public void openAccoutManagerPage() {
        // Without a stored refresh token, nothing happens and no feedback is shown.
        isLoginEvent = false;
        Activity context = getContext();
        if (contextReleased(context)) {
            return;
        }
        String cRltoken = SharedPerformanceManager.getInstance(context).getEncryptString("up_lite_rt", "");
        if (TextUtils.isEmpty(cRltoken)) {
            return;
        }
        AccessTokenTask att = new AccessTokenTask(new ApiCallback() {
            @Override
            public void postResult(ResponseBean pBean) {
                LogManager.log(TAG, "openAccoutManagerPage postResult ");
                if (contextReleased(getContext())) {
                    return;
                }
                // A result that is null or not a GetATEntity is ignored with no toast. An empty
                // access token shows the open-account error.
                if (null != pBean && pBean instanceof GetATEntity) {
                    String accessToken = ((GetATEntity) pBean).getAccessToken();
                    if (!TextUtils.isEmpty(accessToken)) {
                        sendHandlerMsg(WHAT_OPEN_ACCOUNT_MANAGER, accessToken);
                    } else {
                        LogManager.log(TAG, "openAccoutManagerPage error, accessToken is null");
                        sendHandlerMsg(WHAT_SHOW_TOAST, R.string.open_account_error);
                    }
                }
            }

            @Override
            public void onError() {
                // No activity check is made here, but showToast checks before it displays
                // anything.
                LogManager.log(TAG, "openAccoutManagerPage onError ");
                sendHandlerMsg(WHAT_SHOW_TOAST, R.string.open_account_error);
            }
        }, context);
        att.execute(new String[]{"https://mw.shop.example/login/getAccessToken.json", cRltoken});
    }

    private void openAccountManagerBySDK(String accessToken) {
        Activity context = getContext();
        if (contextReleased(context)) {
            return;
        }
        // This is checked only after the access token has arrived, so fast repeats drop the SDK
        // call, not the token request.
        if (LoginUtils.isFastClick(REPEAT_TIME, 33)) {
            return;
        }
        HuaweiIdOAuthService.openAccountManager(context, accessToken, "YOUR_CLIENT_ID",
                new ResultCallBack<SignOutResult>() {
                    @Override
                    public void onResult(SignOutResult pSignOutResult) {
                        // Only a successful status clears the session. Any other result leaves the
                        // login state as it was.
                        if (null != pSignOutResult
                                && null != pSignOutResult.getStatus()
                                && pSignOutResult.getStatus().isSuccess()) {
                            Activity activity = getContext();
                            if (contextReleased(activity)) {
                                return;
                            }
                            LogManager.log(TAG, "退出登录校验成功");
                            // session_state and the cleared login data are saved first; the login event
                            // goes out only after them.
                            SharedPerformanceManager sp = SharedPerformanceManager.getInstance(activity);
                            sp.putBoolean("session_state", false);
                            LoginHelper.clearLoginData(sp);
                            //登出时，清楚APM用户id信息
                            APMUtils.setAPMUserId(activity);
                            MessageNumberEntity messageNumberEntity = new MessageNumberEntity();
                            // An empty MessageNumberEntity is posted before the logged-in flag is
                            // cleared and LoginEventEntity 181 is sent.
                            EventBus.getDefault().post(messageNumberEntity);
                            UserSession.setLoggedIn(false);
                            LoginEventEntity mLoginStateEntity = new LoginEventEntity(181);
                            mLoginStateEntity.sendToTarget();
                        }
                    }
                });
    }


    private void handleMsg(Message msg) {
        switch (msg.what) {
            case WHAT_LITE_LOGIN:
                String authCode = (String) msg.obj;
                liteLogin(authCode);
                break;
            case WHAT_OPEN_ACCOUNT_MANAGER:
                String accessToken = (String) msg.obj;
                openAccountManagerBySDK(accessToken);
                break;
            case WHAT_SHOW_TOAST:
                // The cast unboxes obj, so a WHAT_SHOW_TOAST message without an Integer would
                // throw here.
                int error = (int) msg.obj;
                showToast(error);
                break;
            case WHAT_LOAD_URL:
                loadRedirectUrl();
                break;
            case WHAT_SHOW_DIALOG:
                showLoginDialog();
                break;
            case WHAT_CLOSE_DIALOG:
                closeLoginDialog();
                break;
            default:
                break;
        }
    }

    private void showToast(int error) {
        Activity context = getContext();
        if (contextReleased(context)) {
            return;
        }
        int length = Toast.LENGTH_SHORT;
        // The child-account message gets a long toast, and every other message gets a short one.
        if (error == R.string.login_error_twelve_msg) {
            length = Toast.LENGTH_LONG;
        }
        ToastHelper.getInstance().show(context, context.getString(error), length);
    }

    /**
     * This repeats the URL and WebView check from dealLoginSucceedEvent because the message runs
     * later, once the activity may be gone.
     */
    private void loadRedirectUrl() {
        if (contextReleased(getContext())) {
            return;
        }
        if (!TextUtils.isEmpty(redirectUrl) && null != mWebview) {
            mWebview.loadUrl(redirectUrl);
        }
    }

    /**
     * Created on first use and then reused, so show and dismiss act on the same wrapper.
     */
    private LiteSdkLoginDialogEvent getDialogEvent() {
        if (dialogEvent == null) {
            dialogEvent = new LiteSdkLoginDialogEvent();
        }
        return dialogEvent;
    }

    private void showLoginDialog() {
        if (contextReleased(getContext())) {
            return;
        }
        getDialogEvent().showDialog(getContext());
    }

    private void closeLoginDialog() {
        if (contextReleased(getContext())) {
            return;
        }
        getDialogEvent().dismissDialog();
    }


    /**
     * Handler class dispatching messages to the LiteSDKManager
     */
    public static class InnerHandler extends Handler {
        /**
         * Held weakly so that queued messages do not keep the manager alive, and messages arriving
         * after it has been collected are dropped.
         */
        WeakReference<LiteSDKManager> reference = null;

        InnerHandler(LiteSDKManager activity) {
            reference = new WeakReference<LiteSDKManager>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            LiteSDKManager manager = reference.get();

            if (manager != null) {// 如果manager不为空，则进行消息处理
                manager.handleMsg(msg);
            }
        }
    }
}
