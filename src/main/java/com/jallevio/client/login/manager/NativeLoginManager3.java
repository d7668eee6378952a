/*
 * Singleton that tracks the login status and starts account sign-in, either silently through
 * HuaweiIdAuthManager or through the AccountPickerManager screen. Login results arrive as EventBus
 * events on the main thread. A LoginEvent is routed by its type to the UP or EOP handler. An
 * EopLoginEntity is dropped once isTimeOut is true; otherwise it posts a LoginEvent and, on
 * success, stores the returned ukmc encrypted. Fields such as isTimeOut, showLoading,
 * mLocalAccount and getAtFailTimes carry state between these calls and the numbered callback
 * classes. The real-name path tries silent sign-in first and falls back to the picker on status
 * 2002.
 */
package com.jallevio.client.login.manager;

import com.jallevio.client.framework.constant.AppIdsConstants;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.entity.auth.Scope;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.picker.AccountPickerManager;
import com.huawei.hms.support.picker.request.AccountPickerParams;
import com.huawei.hms.support.picker.request.AccountPickerParamsHelper;
import com.huawei.hwidauth.api.DeviceUtil;
import com.jallevio.client.framework.base.JallevioThreadPool;
import com.jallevio.client.framework.login.HmiLoginReportUtil;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.privacy.IComponentPrivacy;
import com.jallevio.client.framework.utils.BaseUtils;
import com.jallevio.client.login.R;
import com.jallevio.client.login.bean.LocalAccountInfo;
import com.jallevio.client.login.dialog.AllowLoginFailDialog;
import com.jallevio.client.login.runnable.EopLoginEntity;
import com.jallevio.client.login.utils.NativeLoginUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AccountApiUrls;
import unnamed.AppGlobals;
import unnamed.DeviceUtils;
import com.huawei.hms.aggrpay.util.RomUtil;
import unnamed.LoginUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

/**
 * native 登录SDK
 */
public class NativeLoginManager3 {
    private static final String TAG = "NativeLoginManager3";
    /**
     * Set to null when a LoginEvent of unknown type arrives.
     */
    private WebView redirectWebView;
    private String redirectUrl;
    /**
     * Starts false and is read through isHaveLoginFailed.
     */
    private boolean haveLoginFailed = false;
    private AllowLoginFailDialog loginFailDialog = null;
    /**
     * Starts IDLE; any other value makes islogin return true.
     */
    private LoginStatus mLoginStatue = LoginStatus.IDLE;
    private boolean cartCheck;
    private int from;
    private SharedPerformanceManager spManager;
    /**
     * When false, onEvent(EopLoginEntity) skips the child-account toast but still posts the event.
     */
    private boolean showLoading = true;
    /**
     * Holds the application context from the constructor, so toasts and string lookups here never
     * hold an Activity.
     */
    private Context mContext;
    private Timer mTimer;
    private static final int LOGIN_TIMEOUT = 39;
    /**
     * While true, onEvent(EopLoginEntity) ignores incoming results entirely, without resetting
     * status or posting anything.
     */
    private boolean isTimeOut = false;
    private static final long DEFAULT_TIME_OUT = 15 * 1000;
    private static final int CODE_TIME_OUT = 9999;

    private static final String ACCOUNT_NAME_FLAG = "accountName";
    private static final String JALLEVIO_TEL = "555010";
    private static final String DEVICE_ID_FLAG = "deviceID";
    private static final int LOGIN_SIGNATURE_INVALID = 29;
    private static final int CANCEL_LOGIN_ERROR_CODE = 2012;
    /**
     * Compared as a string with EopLoginEntity.getResultCode(). On a successful event, a match is
     * reported as a child-account result instead of a login success.
     */
    private static final String CHILD_LOGIN_RESULT_CODE = "5028001";
    private static final int GET_AT_FAIL_MAX_TIMES = 3;
    /**
     * Set by getRealNameCode to the latest caller's listener, replacing any earlier one.
     */
    private CallBackListener callBackListener;
    private View view;
    private Context mLoginContext;

    /**
     * accessToken 获取失败次数
     */
    int getAtFailTimes;
    private OnAccountReadyListener accountReadyListener;

    /**
     * Package-private so NativeLoginManager3$1 can write the fetched access token into it.
     */
    LocalAccountInfo mLocalAccount = new LocalAccountInfo();
    private int getUdidFailedTimes = 0;
    private int getAccountFailedTimes = 0;
    private int logEopFailedTimes = 0;
    private String currentUrl = "";


    /**
     * True only for IDLE. LOGIN_END also counts as invalid, so a finished login must be set back
     * to IDLE before this returns true again.
     */
    private boolean checkStatueValid() {
        if (this.mLoginStatue == LoginStatus.IDLE){
            return true;
        }
        return false;
    }

    /**
     * True while a login is under way, that is while the status is not IDLE.
     */
    public boolean islogin() {
        return !checkStatueValid();
    }

    /**
     * Plain write with no transition checks, so any status may follow any other.
     */
    private void setStatus(LoginStatus status){
        this.mLoginStatue = status;
    }

    private native void loginJumpToSinglePage();

    /**
     * 全量登录
     */
    private native void loginByFullSdk();

    private native void startTimer();

    private native void stopTimer();

    /**
     * Package-private; NativeLoginManager3$1 passes it to reportLoginSuccess when a token arrives.
     */
    boolean isSilentLogin = false;

    public LoginStatus getmLoginStatue(){
        return this.mLoginStatue;
    }

    private native void reloadRedirectUrl();

    private native boolean isLoginSuccess(int type);

    /**
     * 只登出vmall
     */
    private native void onlyLogoutJallevio();

    private native void showToast(int res);

    /**
     * 展示允许登录失败提示
     *
     * @param context
     * @param errorMsg 为空时展示默认提示
     */
    private void showLoginFailDialogMessage(Context context, String errorMsg) {
        // One dialog instance is created on first use and reused on every later call.
        if (loginFailDialog == null) {
            loginFailDialog = new AllowLoginFailDialog();
        }
        // Default text with JALLEVIO_TEL filled in. It is always built, but shown only when errorMsg
        // is blank by BaseUtils.isBlankString.
        String content = context.getResources().getString(R.string.allow_login_fail, JALLEVIO_TEL);
        if (BaseUtils.isBlankString(errorMsg)) {
            loginFailDialog.showDialog(context, content);
        } else {
            loginFailDialog.showDialog(context, errorMsg);
        }
    }

    public boolean isHaveLoginFailed() {
        return haveLoginFailed;
    }

    /**
     * Builds a new list on each call, holding four scope URLs from AccountApiUrls in fixed order:
     * mobile flag, mobile number, login account and base profile.
     */
    private List<String> getScopeStr() {
        List<String> scopeStr = new ArrayList<>();
        scopeStr.add(AccountApiUrls.mobileFlagUrl());
        scopeStr.add(AccountApiUrls.mobileNumberUrl());
        scopeStr.add(AccountApiUrls.loginAccountUrl());
        scopeStr.add(AccountApiUrls.baseProfileUrl());
        return scopeStr;
    }

    /**
     * Opens the account-picker screen and asks for the given scopes, the uid and an authorization
     * code. The result returns to the activity's onActivityResult under requestCode, not to a
     * callback here.
     */
    private void signIn(Activity activity, List<Scope> scopes, int requestCode) {
        // The device info string combines the device id, DeviceUtils' default value and the UDID.
        String deviceInfo = DeviceUtil.getDeviceInfo(BaseUtils.getDid(activity), null, DeviceUtils.getDefaultValue(), BaseUtils.getUdid());
        Intent intent = AccountPickerManager.getService(activity, new AccountPickerParamsHelper(AccountPickerParams.DEFAULT_AUTH_REQUEST_PARAM)
                .setGrsAppName(AppIdsConstants.getSdkVersion()).setDeviceInfo(deviceInfo).setScopeList(scopes).setUid().setAuthorizationCode().createParams(), 1)
                .signIn();
        activity.startActivityForResult(intent, requestCode);
    }

    private native boolean shouldSendErrorMsg(int reCode);

    public native void login(Context context, int from);

    public native void showLoginFailDialog(Context context);

    public native void login(int from, Context context, boolean silently);

    /**
     * 登录
     *
     * @param context
     * @param from    :标识
     * @param webView :webView
     * @param url     :url
     */
    public native void login(Context context, int from, WebView webView, String url);

    /**
     * native 登录流程， login without eop
     */
    public native void nativeLoginWithoutEop(Context context, int from);

    private native void doEopServerLoginSuccess(int resultCode);

    /**
     * 在线程池中保存本地用户信息
     */
    private void saveLocalUserInfo(final LocalAccountInfo loginInfo) {
        LogManager.Logger.info(TAG, "saveLocalUserInfo");
        // The save runs on JallevioThreadPool, so it may still be pending when this method returns.
        JallevioThreadPool.submit(new Runnable() {
            @Override
            public native void run();
        });
    }

    private native void getAccessTokenByEop();

    /**
     * 同步服务端数据
     *
     * @param callBackListener
     */
    public void asyncServiceData(final CallBackListener<Boolean> callBackListener) {
        // The access token is fetched first. The privacy component is looked up only inside that
        // callback, so checkProtocol receives the fetched token.
        UserInfoManager.getInstance().getAt(res -> {
            IComponent service = VMRouter.navigation("/component_privacy/privacy");
            // If the router returns anything other than an IComponentPrivacy, null included, the
            // chain stops here and callBackListener is not called.
            if (service instanceof IComponentPrivacy) {
                ((IComponentPrivacy) service).checkProtocol(res, callBackListener);
            }
        });
    }

    /**
     * Package-private final so NativeLoginManager3$1 can call it after it stores a token.
     */
    final native void thirdAuthLogin();

    /**
     * 获取AT失败
     */
    final native void getAccessTokenFail();

    /**
     * The value 12 defined here is the number onEvent(EopLoginEntity) passes to postLoginEvent for
     * a child account.
     */
    public static class LoginResultConstants {
        public LoginResultConstants(){}

        /**
         * 失败
         */
        public static final int LOGIN_FAIL = 0;

        /**
         * 成功
         */
        public static final int LOGIN_SUCCESS = 1;

        /**
         * 超时
         */
        public static final int LOGIN_EOP_TIME_OUT = 10;

        /**
         * 儿童模式 子账号
         */
        public static final int LOGIN_EOP_ERROR = 12;

        /**
         * 海外账号
         */
        public static final int OVER_SEA_ACCOUNT = 13;
    }

    public native void getmAccount(Context context, OnAccountReadyListener onAccountReadyListener);

    /**
     * 退出登录
     *
     * @param context
     */
    public native void logout(Context context);

    private native void resetStatus();

    private native void checkSiteId();

    public native void checkAccountToggle(Context context, int accountSwitch);

    public native void configDialog(Activity activity);

    /**
     * Passed to getmAccount; onReady carries no data.
     */
    public interface OnAccountReadyListener {
        void onReady();
    }

    /**
     * 登陆状态
     */
    public enum LoginStatus{

        /**
         * IDLE
         */
        IDLE,

        /**
         * 正在全量登录
         */
        LOGIN_UP,

        /**
         * 正在EOP登录
         */
        LOGIN_EOP,

        /**
         * 登录结束
         */
        LOGIN_END
    }

    public native void release();

    /**
     * Holder class: INSTANCE is built when getInstance first touches MyInstance. The JVM
     * initialises a class once, so all callers share one manager.
     */
    public static class MyInstance {
        private static final NativeLoginManager3 INSTANCE = new NativeLoginManager3();

        private MyInstance() {}
    }

    public static NativeLoginManager3 getInstance() {
        return MyInstance.INSTANCE;
    }

    private NativeLoginManager3() {
        // mContext is assigned inside the call, so spManager and mContext use the same application
        // context.
        spManager = SharedPerformanceManager.getInstance(mContext = AppGlobals.getApplication());
        EventBus.getDefault().register(this);
    }

    /**
     * Value object carried over EventBus whose fields are set only in the constructor. Its type
     * picks the handler in onEvent: UP (0), EOP (1), or any other value, which is logged and
     * dropped.
     */
    public static class LoginEvent {
        private int from;
        private int type;
        private int resultCode;
        private boolean isSuccess;
        private final String errorMsg;

        /**
         * 登录事件
         *
         * @param from       from
         * @param type       type
         * @param isSuccess  isSuccess
         * @param resultCode resultCode
         * @param errorMsg   errorMsg
         */
        public LoginEvent(int from, int type, boolean isSuccess, int resultCode, String errorMsg) {
            this.from = from;
            this.type = type;
            this.resultCode = resultCode;
            this.isSuccess = isSuccess;
            this.errorMsg = errorMsg;
        }

        public int getType() {
            return type;
        }

        public boolean isSuccess() {
            return isSuccess;
        }

        public int getResultCode() {
            return resultCode;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        public int getFrom() {
            return from;
        }


        /**
         * Type value that onEvent routes to dealEOPServerLoginResult.
         */
        public static final int EOP = 1;

        /**
         * Type value that onEvent routes to dealUpSDKLoginResult.
         */
        public static final int UP = 0;
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver on the main thread, so the handlers can show UI. A
     * null event returns before any logging.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        if (event == null) {
            return;
        }
        int type = event.getType();
        LogManager.Logger.info(TAG, "onEvent LoginEvent\uff0c type = " + type + "  resultCode = "
                + event.getResultCode() + "  from = " + event.getFrom());
        if (type == LoginEvent.UP) {
            dealUpSDKLoginResult(event, from);
        } else if (LoginEvent.EOP == type) {
            dealEOPServerLoginResult(event, from);
        } else {
            redirectWebView = null;
            LogManager.Logger.info(TAG, "error type");
        }
    }


    /**
     * Also delivered on the main thread. Nothing here clears isTimeOut, so a result that arrives
     * after a timeout has no effect at all.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EopLoginEntity event) {
        LogManager.Logger.info(TAG, "onEvent EopLoginEntity");
        if (isTimeOut) {
            return;
        }
        if (event.isSuccess()) {
            // A success whose code matches CHILD_LOGIN_RESULT_CODE is not treated as a login. It
            // posts with 12 (LOGIN_EOP_ERROR) instead.
            if (CHILD_LOGIN_RESULT_CODE.equals(event.getResultCode())) {
                LogManager.Logger.info(TAG, "handleChild");
                if (showLoading) {
                    NativeLoginUtils.showToast(mContext, mContext.getString(R.string.login_error_twelve_msg), 1);
                }
                postLoginEvent(1, 0, 12);
            } else {
                stopTimer();
                postLoginEvent(1, 1, 0);
                String ukmc = event.getUkmc();
                spManager.putEncryptedString("__ukmc", ukmc);
            }
        } else {
            String resultCode = event.getResultCode();
            LogManager.Logger.info(TAG, "LogoutEvent coode = " + resultCode + ", info = ");
            NativeLoginUtils.showToast(mContext, mContext.getString(R.string.login_failed), 1);
            resetStatus();
            // The toast and resetStatus have already run, then the code is parsed. A non-numeric
            // or null code throws NumberFormatException, which is logged, and no LoginEvent is
            // posted: "12" posts 12, while "abc" posts nothing.
            try {
                postLoginEvent(1, 0, Integer.parseInt(resultCode));
            } catch (NumberFormatException e) {
                LogManager.Logger.warn(TAG, "parse code error");
            }
        }
    }

    private native void postLoginEvent(int type, int resultCode, int from);

    private native void postLoginEvent(int type, int resultCode, int from, String errorMsg);

    /**
     * login Eop
     */
    private native void loginEop();

    /**
     * UP登录失败
     *
     * @param resCode 错误编码
     */
    private native void loginUpFail(int resCode);

    private native void afterLoginSilentSuccess(AuthHuaweiId data);

    /**
     * A successful task with a null account means no one is signed in; this is handled as an UP
     * failure with code 0.
     */
    private void onSilentLoginSuccess(AuthHuaweiId authHuaweiId) {
        if (authHuaweiId != null) {
            afterLoginSilentSuccess(authHuaweiId);
        } else {
            LogManager.Logger.info(TAG, "have not login");
            loginUpFail(0);
        }
    }

    /**
     * Exceptions other than ApiException carry no status code and fall back to 0. An ApiException
     * passes its own status code, e.g. 2002, to loginUpFail.
     */
    private void onSilentLoginFailure(Exception e) {
        if (!(e instanceof ApiException)) {
            loginUpFail(0);
            return;
        }
        ApiException apiException = (ApiException) e;
        LogManager.Logger.info(TAG, "silent singin error " + apiException.getStatusCode());
        loginUpFail(apiException.getStatusCode());
    }

    /**
     * A null account is ignored, with no toggle login and no failure report.
     */
    private void onAccountToggleSuccess(Context context, int accountSwitch, AuthHuaweiId authHuaweiId) {
        if (authHuaweiId != null) {
            loginByToggle(context, authHuaweiId.getUid(), accountSwitch);
        }
    }

    /**
     * Static because it needs only TAG and the report utility. It reports a fixed detail code and
     * message, not the exception itself.
     */
    private static void onAccountToggleFailure(Exception e) {
        LogManager.Logger.error(TAG, "checkAccountToggle failed");
        HmiLoginReportUtil.reportLoginFailureDetails("1001000", "authSignIn error", "accountSDK");
    }

    /**
     * Single exit for the real-name flow; a null listener is logged and the code is dropped. Every
     * failure branch of that flow passes an empty string here.
     */
    private void realNameCallBack(CallBackListener<String> listener, String code) {
        if (listener == null) {
            LogManager.Logger.error(TAG, "callBackListener == null");
            return;
        }
        listener.listener(code);
    }

    /**
     * Only the throttled branch calls the listener. Otherwise the picker starts with request code
     * 4120, and the code arrives through the activity result.
     */
    private void signIn(Activity activity, String type, CallBackListener<String> listener) {
        // 3秒内重复请求时直接返回空结果
        if (BaseUtils.isFastClick(3000L, 81)) {
            LogManager.Logger.info(TAG, "signIn interval 3s.");
            realNameCallBack(listener, "");
            return;
        }
        signIn(activity, com.jallevio.client.framework.utils.HostUtils.getRealNameScopes(type), 4120);
    }

    /**
     * On success the authorization code goes to the listener, or an empty string when the account
     * is null; failures go on to silentSignInFailed.
     */
    private void silentSignIn(Activity activity, String type, CallBackListener<String> listener) {
        silentSignIn(activity, com.jallevio.client.framework.utils.HostUtils.getRealNameScopes(type), authHuaweiId -> {
            if (authHuaweiId != null) {
                realNameCallBack(listener, authHuaweiId.getAuthorizationCode());
            } else {
                realNameCallBack(listener, "");
            }
        }, e -> {
            LogManager.Logger.info(TAG, "getRealNameCode exception");
            silentSignInFailed(e, activity, type, listener);
        });
    }

    /**
     * Status 2002 is the single case that opens the interactive picker. Any other ApiException
     * status, and any other exception type, ends with an empty code.
     */
    private void silentSignInFailed(Exception e, Activity activity, String type, CallBackListener<String> listener) {
        if (e instanceof ApiException) {
            int statusCode = ((ApiException) e).getStatusCode();
            LogManager.Logger.info(TAG, "silentSignIn statusCode:" + statusCode);
            // 静默登录返回2002时改用账号选择页登录
            if (statusCode == 2002) {
                signIn(activity, type, listener);
            } else {
                realNameCallBack(listener, "");
            }
        } else {
            realNameCallBack(listener, "");
        }
    }

    /**
     * When activity or callBackListener is null, nothing happens and no callback is made.
     * Otherwise the listener is stored first, and an empty code returns at once if HMS Core is not
     * installed.
     */
    public void getRealNameCode(Activity activity, String type, CallBackListener<String> callBackListener) {
        if (activity != null && callBackListener != null) {
            this.callBackListener = callBackListener;
            if (!RomUtil.isHmsCoreInstalled(activity)) {
                realNameCallBack(callBackListener, "");
                return;
            }
            LogManager.Logger.info(TAG, "getRealNameCode type:" + type);
            // The current top activity is used when present, so the sign-in UI attaches to what is
            // on screen; otherwise the passed activity is used.
            silentSignIn(com.jallevio.client.framework.BaseApplication.getTopActivity() != null ? com.jallevio.client.framework.BaseApplication.getTopActivity() : activity, type, callBackListener);
        }
    }

    /**
     * Both listeners are added to the same silentSignIn Task, which completes either with success
     * or with failure, so one of them fires.
     */
    private void silentSignIn(Context context, List<Scope> scopes, OnSuccessListener<AuthHuaweiId> successListener,
            OnFailureListener failureListener) {
        Task<AuthHuaweiId> task = HuaweiIdAuthManager.getService(context,
                new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM).setScopeList(scopes).setUid()
                .setAuthorizationCode().createParams()).silentSignIn();
        task.addOnSuccessListener(successListener);
        task.addOnFailureListener(failureListener);
    }

    private native void dealEOPServerLoginResult(LoginEvent event, int from);

    private native void dealUpSDKLoginResult(LoginEvent event, int from);

    private native void doLoginEopFail(String resultCode, String info);

    private native void doLoginEopSuccess();

    private native void getAccountInfoFailed(String msg);

    private native void getAllAttrSuccess();

    private native void getSiteIdSuccess(String siteId);

    private native void getUdid();

    private native void getUdidFailed(String msg);

    private native void loginByToggle(Context context, String uid, int accountSwitch);

    private native void loginSilent();

    private native void startLogin(int from, WebView webView, String url);

    public native void afterLogin(int resultCode, Intent data);

    public native void afterRealNameLogin(int resultCode, Intent data);

}
