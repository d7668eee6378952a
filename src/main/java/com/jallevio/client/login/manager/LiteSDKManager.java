/*
 * Runs the account sign-in flows for one Activity, which is held only through a weak reference so
 * the manager does not keep it alive. Several entry points read the encrypted refresh token stored
 * under "up_lite_rt" and exchange it for an access token with a GetAtRequest sent through
 * RequestSender. The access token then drives the next step: getAtSuccess, openAccountDetailByAt,
 * or the real-name sign-in through HuaweiIdOAuthService.signOAuth. UI work is posted as Message
 * codes to InnerHandler, which forwards them to handleMsg only while this manager is still
 * reachable.
 */
package com.jallevio.client.login.manager;

import com.jallevio.client.framework.constant.AppIdsConstants;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;

import com.huawei.hwidauth.api.ClearAccountResult;
import com.huawei.hwidauth.api.DeviceUtil;
import com.huawei.hwidauth.api.HuaweiIdOAuthService;
import com.huawei.hwidauth.api.ParmaInvalidException;
import com.huawei.hwidauth.api.ResultCallBack;
import com.huawei.hwidauth.api.SignInResult;
import com.huawei.jallevio.data.bean.GetATEntity;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.login.event.LiteSdkLoginDialogEvent;
import com.jallevio.client.login.request.GetAtRequest;

import java.lang.ref.WeakReference;

import unnamed.DeviceUtils;
import unnamed.LogManager;
import unnamed.LoginUtils;
import com.jallevio.client.apm.utils.NetworkUtils;
import unnamed.RequestCallback;
import unnamed.RequestSender;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.constant.EnvConstants;

public class LiteSDKManager {
    private static final String TAG = "LiteSDKManager";

    private static final String CODE_CHILD = "12";

    private static final int SDK_USER_CANCEL_CODE = 6;

    /**
     * Weak reference to the owning Activity; read it through getContext, which can return null
     * once the Activity has been collected.
     */
    private WeakReference<Activity> reference = null;

    private String redirectUrl = "";

    /**
     * webView用于静默登录
     */
    private WebView mWebview = null;

    /**
     * 用于显示对话框
     */
    private LiteSdkLoginDialogEvent dialogEvent = null;

    private boolean isLoginEvent = false;

    public boolean mSilentLogin;

    private static final int WHAT_LITE_LOGIN = 1;

    private static final int WHAT_OPEN_ACCOUNT_MANAGER = 2;

    private static final int WHAT_SHOW_TOAST = 3;

    private static final int WHAT_LOAD_URL = 4;

    private static final int WHAT_SHOW_DIALOG = 5;

    private static final int WHAT_CLOSE_DIALOG = 6;

    private static final int REPEAT_TIME = 1000;

    /**
     * Created in the constructor, so it is never null after construction; it is the path for the
     * WHAT_ message codes.
     */
    private InnerHandler mHandler;

    private int mActivityIndex;

    /**
     * Static nested class, so it holds no implicit reference to the manager; it keeps only a
     * WeakReference, so queued messages do not keep the manager alive.
     */
    public static class InnerHandler extends Handler {

        public WeakReference<LiteSDKManager> reference;

        public InnerHandler(LiteSDKManager manager) {
            reference = new WeakReference<LiteSDKManager>(manager);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the manager has already been collected, the message is dropped without being
            // handled.
            LiteSDKManager manager = reference.get();
            if (manager != null) {
                manager.handleMsg(msg);
            }
        }

    }

    /**
     * InnerHandler uses the no-argument Handler constructor, which binds to the Looper of the
     * calling thread, so build this manager on a thread that has a Looper, such as the main
     * thread.
     */
    public LiteSDKManager(Activity context, int activityIndex) {
        reference = new WeakReference<>(context);
        mHandler = new InnerHandler(this);
        mActivityIndex = activityIndex;
    }

    final void loadUrl() {
    }

    private boolean contextReleased(Activity activity) {
        return false;
    }

    private void setSilentLogin(String text, WebView webview, boolean isSilentLogin) {
    }

    /**
     * 展示toast
     */
    private void showToast(int resId) {
    }

    private void sendHandlerMsg(int messageCode, Object obj) {
    }

    private void loadRedirectUrlByRt() {
        // Without a live Activity nothing is sent, and the loadUrl fallback is not reached either.
        Activity activity = getContext();
        if (activity == null) {
            return;
        }
        // The token is read with an empty default, and the request is sent even when it is empty;
        // a failed or empty response then falls back to loadUrl.
        String rt = SharedPerformanceManager.getInstance(activity).getEncryptString("up_lite_rt", "");
        RequestSender.attachCallback(new GetAtRequest(rt), new RequestCallback<GetATEntity>() {
            @Override
            public void onSuccess(GetATEntity res) {
                LogManager.Logger.d(TAG, "loadRedirectUrlByRt onSuccess");
                // An access token is used only when it is non-empty; a null entity or empty token
                // takes the same loadUrl fallback as a request failure.
                if (res != null && !TextUtils.isEmpty(res.getAccessToken())) {
                    getAtSuccess(res.getAccessToken());
                } else {
                    LogManager.Logger.d(TAG, "loadRedirectUrlByRt res is null");
                    loadUrl();
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                loadUrl();
            }
        });
    }

    /**
     * Asks the account SDK to sign in with the given access token, passing the app secret, the
     * redirect URL, the scopes looked up for scopeName, the OAuth URL and a device-info value
     * built from the device id and models. If the SDK rejects the parameters with
     * ParmaInvalidException, the listener receives an empty code.
     */
    private void getRealNameCodeByAt(Activity activity, String scopeName, String at, CallBackListener<String> listener) {
        LogManager.Logger.i(TAG, "getRealNameCodeByAt");
        try {
            HuaweiIdOAuthService.signOAuth(activity, AppIdsConstants.getAppSecret(), EnvConstants.liteRedirectUrl,
                    com.jallevio.client.framework.utils.HostUtils.getRealNameValues(scopeName), EnvConstants.getOauthUrl(),
                    DeviceUtil.getDeviceInfo(null, BaseUtils.getDid(activity), DeviceUtils.getDeviceModel(),
                            com.huawei.jallevio.data.utils.Utils.getSystemModel()), at, false,
                    new ResultCallBack<SignInResult>() {
                        @Override
                        public void onResult(SignInResult signInResult) {
                        }
                    });
        } catch (ParmaInvalidException e) {
            // The exception detail is not logged; only the tag and method name are.
            LogManager.Logger.e(TAG, "getRealNameCodeByAt exception:");
            realNameCallBack(listener, "");
        }
    }

    private void signOAuth() {
    }

    /**
     * Returns null when the reference was never set or the Activity is gone; callers such as
     * loadRedirectUrlByRt must check.
     */
    private Activity getContext() {
        return reference != null ? reference.get() : null;
    }

    private void liteLogin(String accessToken) {
    }

    private void closeLoginDialog() {
    }

    /**
     * 用户取消事件
     */
    private void dealUserCancel() {
    }

    private LiteSdkLoginDialogEvent getDialogEvent() {
        return null;
    }

    public static class MyResultCallBack implements ResultCallBack<ClearAccountResult> {

        private MyResultCallBack() {
        }

        @Override
        public void onResult(ClearAccountResult clearAccountResult) {
        }
    }

    /**
     * get at from http
     *
     * @param accessToken AT
     */
    final void getAtSuccess(String accessToken) {
    }

    private void showLoginDialog() {
    }

    private boolean isChildUser(String response) {
        return false;
    }

    private void loadRedirectUrl() {
    }

    final void openAccountDetailByAt(Activity activity, String accessToken) {
    }

    private void notifyStartPageLoginFail() {
    }

    /**
     * 通过rt静默登录
     */
    private void rtLogin() {
    }

    /**
     * 通过rt判断使用哪种静默登录
     */
    private boolean useRTLogin() {
        return false;
    }

    private void handleMsg(Message msg) {
    }

    /**
     * 打开账号管理 sdk不带at
     */
    private void openAccountManagerBySDK(String scopeName) {
    }

    /**
     * 用于登录成功后处理事件
     */
    private void dealLoginSucceedEvent() {
    }

    private void logOutJallevio(SharedPerformanceManager spManager) {
    }

    /**
     * 登录
     */
    public void login() {
    }

    /**
     * 登录
     */
    public void login(boolean isSilent) {
    }

    /**
     * 有参登录
     *
     * @param text         url
     * @param webview      web页面
     * @param isSilentSign 是否为静默登录
     */
    public void login(String text, WebView webview, boolean isSilentSign) {
    }

    /**
     * 打开SDK账号管理页面
     */
    public void openAccoutManagerPage() {
    }

    /**
     * 打开SDK账号详情页面
     */
    public void openAccountDetailPage(final Activity activity) {
        // A null Activity ends the call before any request is sent.
        if (activity == null) {
            return;
        }
        String rt = SharedPerformanceManager.getInstance(activity).getEncryptString("up_lite_rt", "");
        RequestSender.attachCallback(new GetAtRequest(rt), new RequestCallback<GetATEntity>() {
            @Override
            public void onSuccess(GetATEntity response) {
                LogManager.Logger.d(TAG, "openAccountDetailPage onSuccess");
                if (response != null && !TextUtils.isEmpty(response.getAccessToken())) {
                    // The captured activity is passed on, not the one from getContext, so this
                    // works even if the manager's own reference has been cleared.
                    openAccountDetailByAt(activity, response.getAccessToken());
                } else {
                    LogManager.Logger.d(TAG, "openAccountDetailPage res is null");
                }
            }

            // On a request failure nothing happens here; the account page is simply not opened.
            @Override
            public void onFail(int errorCode, String msg) {
            }
        });
    }

    /**
     * 获取实名验证码
     */
    public void getRealNameCode(Activity context, String scopeName, CallBackListener<String> listener) {
        LogManager.Logger.i(TAG, "getRealNameCode");
        // If either argument is null, the method returns without calling the listener, so the
        // caller gets no result at all.
        if (context != null && listener != null) {
            // Each early exit below reports an empty code through realNameCallBack, so the
            // listener always gets one call on these failure paths.
            if (!NetworkUtils.isNetworkConnected(context)) {
                realNameCallBack(listener, "");
                return;
            }
            String rt = SharedPerformanceManager.getInstance(context).getEncryptString("up_lite_rt", "");
            // An empty token is caught here, before any request is made; loadRedirectUrlByRt and
            // openAccountDetailPage do not make this check.
            if (TextUtils.isEmpty(rt)) {
                LogManager.Logger.d(TAG, "getRealNameCode rt is null.");
                realNameCallBack(listener, "");
                return;
            }
            // 用rt换at后再获取实名码
            RequestSender.attachCallback(new GetAtRequest(rt), new RequestCallback<GetATEntity>() {
                @Override
                public void onSuccess(GetATEntity res) {
                    LogManager.Logger.d(TAG, "getRealNameCode onSuccess");
                    if (res != null && !TextUtils.isEmpty(res.getAccessToken())) {
                        // Only a non-empty access token moves on to the SDK sign-in; a null entity
                        // or blank token is reported as an empty code.
                        getRealNameCodeByAt(context, scopeName, res.getAccessToken(), listener);
                    } else {
                        LogManager.Logger.d(TAG, "getRealNameCode res is null");
                        realNameCallBack(listener, "");
                    }
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    realNameCallBack(listener, "");
                }
            });
        }
    }

    /**
     * 实名回调
     */
    private void realNameCallBack(CallBackListener<String> listener, String code) {
        // Every call in this class passes an empty code, so an empty string is what listeners
        // receive when the real-name lookup cannot proceed.
        if (listener == null) {
            LogManager.Logger.e(TAG, "realNameCallBack listener == null");
            return;
        }
        listener.listener(code);
    }

    private void postFinish(Activity context) {
    }

    public void loginOut(final Context context) {
    }
}
