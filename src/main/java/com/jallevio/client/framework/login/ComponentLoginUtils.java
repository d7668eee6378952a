/*
 * Static entry points for login, account and privacy flows that forward to components looked up by
 * VMRouter path. The login component is cached in loginComponent: it is resolved when the class
 * loads and, if still null, again at the start of each wrapper, which does nothing when it cannot
 * be found. The privacy, service and monitor components are looked up on every call and skipped
 * silently when absent. checkPrivacyAgreement, reportPrivacyChoice and loginIfNeeded form one
 * flow: ask for privacy consent if needed, then open login or account settings for the current
 * activity.
 */
package com.jallevio.client.framework.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.android.logmaker.LogMaker;
import com.huawei.hms.utils.HMSPackageManager;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.Account;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.login.IComponentLogin;
import com.jallevio.client.framework.service.component.in.monitor.IComponentMonitor;
import com.jallevio.client.framework.service.component.in.privacy.IComponentPrivacy;
import com.jallevio.client.framework.service.component.in.service.IComponentService;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.framework.utils2.PrivacyUtils;

public class ComponentLoginUtils {
    /**
     * Null when the router has no login component at class load; every use retries the lookup, so
     * a component registered later is still picked up.
     */
    public static IComponentLogin loginComponent = getComponentLogin();
    /**
     * Held in memory only and touched only by its setter and getter; checkPrivacyAgreement reads
     * the stored agree_privacy_policy preference instead.
     */
    public static boolean privacyAgreed = false;

    /**
     * 设置隐私协议同意结果
     * @param agreed 是否同意
     */
    public static void setPrivacyAgreed(boolean agreed) {
        privacyAgreed = agreed;
    }
    // 检查并处理隐私协议，协议通过后再执行登录流程
    public static void checkPrivacyAgreement() {
        // The true default treats a missing preference as agreed, so login proceeds without a
        // dialog.
        boolean agreedPrivacyPolicy = SharedPerformanceManager.getDefaultInstance().getBoolean2("agree_privacy_policy", true);
        if (agreedPrivacyPolicy) {
            loginIfNeeded();
        } else {
            IComponent iComponent = VMRouter.navigation("/component_privacy/privacy");
            // If there is no privacy component or no live activity, the flow ends with neither a
            // dialog nor a login.
            if (!(iComponent instanceof IComponentPrivacy)) {
                return;
            }
            Activity activity = JallevioFrameworkApplication.getInstance().getCurrentActivity();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            ((IComponentPrivacy) iComponent).showPrivacyRemindDialog(activity, new CallBackListener<Boolean>() {
                @Override
                public void listener(Boolean agree) {
                    // Agreeing here records and reports the choice, then starts login from this
                    // callback.
                    SharedPerformanceManager.getDefaultInstance().setNotRemind(agree);
                    // setNotRemind has already stored the choice, so a refusal is recorded too; it
                    // is then reported as "disagree" and login is not started.
                    if (!agree) {
                        reportPrivacyChoice(activity, "disagree");
                        return;
                    }
                    reportPrivacyChoice(activity, "agree");
                    // loginIfNeeded looks up the current activity again rather than using the one
                    // captured for the dialog.
                    loginIfNeeded();
                }
            });
        }
    }

    /**
     * 隐私协议同意后，未登录则拉起登录流程，已登录则进入账号设置页
     */
    public static void loginIfNeeded() {
        Activity activity = JallevioFrameworkApplication.getInstance().getCurrentActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Login state comes from LoginUtils, not from the cached loginComponent that
        // isUserLoggedIn uses.
        boolean isLogin = LoginUtils.isLoggedIn(activity);
        if (!isLogin) {
            nativeLoginForResult(activity, 116);
        } else {
            openAccountSetPage(activity,3);
        }
    }
    /**
     * 上报用户隐私选择的tracker埋点
     * @param activity curactivity
     * @param choiceValue 同意或者不同意
     */
    public static void reportPrivacyChoice(Context activity,String choiceValue) {
        // The choice string goes to the monitor component as its public parameter value; nothing
        // is reported if that component is missing.
        reportMonitorData(activity, choiceValue);
    }

    /**
     * 获取当前的隐私协议同意结果
     * @return 当前的隐私协议结果
     */
    public static boolean isPrivacyAgreed() {
        return privacyAgreed;
    }

    /**
     * 检查用户是否登录
     *
     * @return 是否已登录
     */
    public static boolean isUserLoggedIn() {
        // Returns false rather than failing when no login component can be resolved, so a missing
        // component looks the same as being logged out.
        if (loginComponent == null) {
            loginComponent = getComponentLogin();
        }
        if (null != loginComponent) {
            return loginComponent.isLogin();
        }
        return false;
    }

    // 清除登录用户信息
    public static void clearLoginUserInfo() {
        if (loginComponent == null) {
            loginComponent = getComponentLogin();
        }
        if (null != loginComponent) {
            loginComponent.clearUserInfo();
        }
    }

    /**
     * Anything other than an Account, including null, reaches the listener as null; with a null
     * listener the result is dropped.
     */
    private static void dispatchAccount(CallBackListener<Account> listener, Object data) {
        Account account = null;
        if (data instanceof Account) {
            account = (Account) data;
        }
        if (listener != null) {
            listener.listener(account);
        }
    }

    public static IComponentLogin getComponentLogin() {
        LogMaker.Companion.debug("ComponentLoginUtils", "getComponentLogin");
        IComponentLogin compLogin = null;
        // Returns null, after logging an error, when the path resolves to nothing or to a
        // component that is not an IComponentLogin.
        IComponent iComponent = VMRouter.navigation("/component_login/login");
        if (iComponent instanceof IComponentLogin) {
            compLogin = (IComponentLogin) iComponent;
        } else {
            LogMaker.Companion.error("ComponentLoginUtils", "compLogin is null!");
        }
        return compLogin;
    }

    // 查询用户信息
    public static void fetchUserInfo(final CallBackListener<Account> listener) {
        if (loginComponent == null) {
            loginComponent = getComponentLogin();
        }
        if (null != loginComponent) {
            // If no login component is found, the listener is never called, so a caller waiting on
            // it gets no answer.
            loginComponent.queryUserInfo(loginUser -> dispatchAccount(listener, loginUser));
        }
    }

    // 打开登录页(activity)
    public static void nativeLogin(Context activity) {
        if (loginComponent == null) {
            loginComponent = getComponentLogin();
        }
        if (null != loginComponent) {
            // Passes -1 as the request code, while nativeLoginForResult passes the caller's code
            // to the same call.
            loginComponent.nativeLogin2(activity, -1);
        }
    }

    // 带请求码打开登录页
    public static void nativeLoginForResult(Context activity, int reqCode) {
        if (loginComponent == null) {
            loginComponent = getComponentLogin();
        }
        if (null != loginComponent) {
            loginComponent.nativeLogin2(activity, reqCode);
        }
    }

    // 打开登录页(无EOP功能)
    public static void nativeLoginSkipEop(Context activity, int reqCode) {
        if (loginComponent == null) {
            loginComponent = getComponentLogin();
        }
        if (null != loginComponent) {
            loginComponent.nativeLoginWithoutEop(activity, reqCode);
        }
    }

    // H5登录
    public static void loginWithWebView(Context activity, int reqCode, WebView mWebView, String featureId) {
        if (loginComponent == null) {
            loginComponent = getComponentLogin();
        }
        if (null != loginComponent) {
            loginComponent.login2(activity, reqCode, mWebView, featureId);
        }
    }

    public static void logout(Context activity) {
        if (loginComponent == null) {
            loginComponent = getComponentLogin();
        }
        if (null != loginComponent) {
            loginComponent.loginOut2(activity);
        }
    }
    // 进入账号信息页
    public static void openAccountDetailPage(Activity activity) {
        if (loginComponent == null) {
            loginComponent = getComponentLogin();
        }
        if (null != loginComponent) {
            loginComponent.toAccountDetailPage(activity);
        }
    }

    // 进入账号设置页
    public static void openAccountSetPage(Activity activity, int requestCode) {
        if (loginComponent == null) {
            loginComponent = getComponentLogin();
        }
        if (null != loginComponent) {
            loginComponent.toAccountSetPage2(activity, requestCode);
        }
    }

    // 打开实名认证页
    public static void openRealNameVerifyPage(Activity activity) {
        if (loginComponent == null) {
            loginComponent = getComponentLogin();
        }
        if (null != loginComponent) {
            loginComponent.toRealNameVerifyPage(activity);
        }
    }

    // 实名认证
    public static void openRealNameVerifyPageForResult(Activity activity, int requestCode) {
        if (loginComponent == null) {
            loginComponent = getComponentLogin();
        }
        if (null != loginComponent) {
            loginComponent.toRealNameVerifyPage2(activity, requestCode);
        }
    }

    // 绑定手机
    public static void openBindSecurityMobilePage(Activity activity) {
        // A null fragment makes the start go through the activity.
        openBindSecurityMobile(activity, null);
    }
    public static void openBindSecurityMobile(Activity activity, Fragment fragment) {
        // The intent is limited to the package that HMSPackageManager reports, so only that
        // package can handle the deep link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("hwid://com.huawei.hwid/bindSecurityMobile"));
        intent.setPackage(HMSPackageManager.getInstance(activity).getHMSPackageName());
        if (fragment == null) {
            // Both branches use request code 226, so result handlers must match that code
            // whichever starter was used.
            ActivitySkipUtils.startActivityForResultSafely(activity, intent, 226);
        } else {
            ActivitySkipUtils.startFragmentForResultSafely(fragment, intent, 226);
        }
    }

    // 检查账号切换
    public static void checkAccountToggleStatus(Context activity, int type) {
        if (loginComponent == null) {
            loginComponent = getComponentLogin();
        }
        if (null != loginComponent) {
            loginComponent.checkAccountToggle(activity, type);
        }
    }

    // 获取实名认证码
    public static void requestRealNameCode(Activity activity, String type, CallBackListener<String> listener) {
        if (loginComponent == null) {
            loginComponent = getComponentLogin();
        }
        if (null != loginComponent) {
            // The listener is handed to the component unchanged and is never called when the
            // component is missing.
            loginComponent.getRealNameCode(activity, type, listener);
        }
    }

    // 账号校验
    public static void verifyAccount(Activity activity, Callback<Boolean> callback) {
        if (loginComponent == null) {
            loginComponent = getComponentLogin();
        }
        if (null != loginComponent) {
            // As with requestRealNameCode, the callback is not invoked when the component is
            // missing.
            loginComponent.verifyAccount(activity, callback);
        }
    }

    // 账号校验结果处理
    public static void handleVerifyAccountResult(Activity activity, int requestCode, Intent data) {
        if (loginComponent == null) {
            loginComponent = getComponentLogin();
        }
        if (null != loginComponent) {
            loginComponent.verifyAccountResult(activity, requestCode, data);
        }
    }

    // 开始登录安全验证
    public static void startLoginSecVerify(Activity activity) {
        if (loginComponent == null) {
            loginComponent = getComponentLogin();
        }
        if (null != loginComponent) {
            loginComponent.verifyLoginSec(activity);
        }
    }

    // 处理登录结果
    public static void handleLoginResult(int resultCode, Intent data) {
        // Like every wrapper here, this does nothing when the component is missing, and the login
        // result is then dropped.
        if (loginComponent == null) {
            loginComponent = getComponentLogin();
        }
        if (null != loginComponent) {
            loginComponent.afterLogin(resultCode, data);
        }
    }

    // 处理实名认证登录结果
    public static void handleRealNameLoginResult(int resultCode, Intent data) {
        if (loginComponent == null) {
            loginComponent = getComponentLogin();
        }
        if (null != loginComponent) {
            loginComponent.afterRealNameLogin(resultCode, data);
        }
    }

    public static void preloadServiceLevel(Context context) {
        // The service component is looked up on each call and not cached, unlike loginComponent.
        IComponent iComponent = VMRouter.navigation("/component_service/service");
        if (iComponent instanceof IComponentService) {
            ((IComponentService) iComponent).preloadLevelRequest(context);
        }
    }
    public static void releaseServiceWebCache() {
        // The release is skipped without notice when the service component is absent.
        IComponent iComponent = VMRouter.navigation("/component_service/service");
        if (iComponent instanceof IComponentService) {
            ((IComponentService) iComponent).releaseCacheWebView();
        }
    }

    public static void reportMonitorData(Context activity, String publicParamValue) {
        // Looked up on each call; a missing monitor component drops the report silently.
        IComponent iComponent = VMRouter.navigation("/component_monitor/monitor");
        if (iComponent instanceof IComponentMonitor) {
            ((IComponentMonitor) iComponent).dataReport(activity, publicParamValue);
        }
    }

    /**
     * 背景登录
     * @param activity 上下文
     */
    public static void loginInBackgroundDefault(Context activity) {
        // Uses an empty business identifier, so the report carries only the activity's simple
        // class name and an empty businessId.
        loginInBackground(activity,"");
    }
    /**
     * 背景登录
     * @param activity 上下文
     * @param publicParamValue 业务标识
     */
    public static void loginInBackground(Context activity, String publicParamValue) {
        // The report is sent before the component lookup, so an attempt is reported even when no
        // login can start; for example activity MainActivity with id "x" reports
        // "MainActivity,businessId:x", and a null activity reports just "x".
        HmiLoginReportUtil.reportLogin(true, activity != null ? activity.getClass().getSimpleName() + ",businessId:" + publicParamValue : publicParamValue);
        if (loginComponent == null) {
            loginComponent = getComponentLogin();
        }
        if (null != loginComponent) {
            loginComponent.backgroundLogin(activity);
        }
    }
}
