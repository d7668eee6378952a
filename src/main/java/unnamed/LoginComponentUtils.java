/*
 * Static facade over a routed login component and a few other routed components. The login
 * component is looked up through VMRouter when the class loads and is cached in componentLogin.
 * Almost every wrapper retries that lookup while the field is still null, then forwards its
 * arguments to the matching IComponentLogin method, and does nothing if the lookup fails. The
 * monitor, privacy and service components are resolved afresh on every call. checkPrivacyPolicy
 * and nativeLoginIfNeeded chain a privacy prompt, a monitor report and either the login screen or
 * the account settings page, based on the current activity.
 */
package unnamed;

import com.jallevio.client.framework.sp.SharedPerformanceManager;

import com.jallevio.client.framework.utils2.PrivacyUtils;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.huawei.hms.utils.HMSPackageManager;
import com.jallevio.client.framework.JallevioFrameworkApplication;
import com.jallevio.client.framework.bean.Account;
import com.jallevio.client.framework.login.HmiLoginReportUtil;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.login.IComponentLogin;
import com.jallevio.client.framework.service.component.in.monitor.IComponentMonitor;
import com.jallevio.client.framework.service.component.in.privacy.IComponentPrivacy;
import com.jallevio.client.framework.service.component.in.service.IComponentService;
import com.jallevio.client.framework.utils.ActivitySkipUtils;

public class LoginComponentUtils {
    /**
     * Initialised by loadComponentLogin during class loading. It stays null if the route couldn't
     * be resolved then, and the wrappers below retry on each call until a lookup succeeds. Because
     * it is public, it can also be replaced or cleared from outside.
     */
    public static IComponentLogin componentLogin = loadComponentLogin();
    /**
     * Starts as false; within this class only isPrivacyAgreed and setPrivacyAgreed touch it.
     */
    public static boolean privacyAgreed = false;

    public LoginComponentUtils() {
    }

    public static void openAccountDetailPage(Activity activity) {
        if (componentLogin == null) {
            componentLogin = loadComponentLogin();
        }
        // The field is copied to a local before the null check and the call. Each login wrapper
        // below repeats this retry-then-forward pattern and returns silently when no component is
        // available.
        IComponentLogin login = componentLogin;
        if (login != null) {
           login.toAccountDetailPage(activity);
        }
    }

    public static void openAccountSetPage(Activity activity, int uiStyle) {
        if (componentLogin == null) {
            componentLogin = loadComponentLogin();
        }
        IComponentLogin login = componentLogin;
        if (login != null) {
            // uiStyle is passed through unchanged; nativeLoginIfNeeded calls this with 3 for a
            // user who is already logged in.
            login.toAccountSetPage2(activity, uiStyle);
        }
    }

    public static void openRealNameVerifyPage(Activity activity) {
        if (componentLogin == null) {
            componentLogin = loadComponentLogin();
        }
        IComponentLogin login = componentLogin;
        if (login != null) {
            login.toRealNameVerifyPage(activity);
        }
    }

    public static void openRealNameVerifyPageForResult(Activity activity, int requestId) {
        if (componentLogin == null) {
            componentLogin = loadComponentLogin();
        }
        IComponentLogin login = componentLogin;
        if (login != null) {
            login.toRealNameVerifyPage2(activity, requestId);
        }
    }

    public static void verifyAccount(Activity activity, Callback<Boolean> callback) {
        if (componentLogin == null) {
            componentLogin = loadComponentLogin();
        }
        IComponentLogin login = componentLogin;
        if (login != null) {
            // When the component can't be loaded, the callback is never invoked, so a caller
            // waiting on it gets no answer.
            login.verifyAccount(activity, callback);
        }
    }

    public static void handleVerifyAccountResult(Activity activity, int resultCode, Intent data) {
        if (componentLogin == null) {
            componentLogin = loadComponentLogin();
        }
        IComponentLogin login = componentLogin;
        if (login != null) {
            login.verifyAccountResult(activity, resultCode, data);
        }
    }

    public static void verifyLoginSecurity(Activity activity) {
        if (componentLogin == null) {
            componentLogin = loadComponentLogin();
        }
        IComponentLogin login = componentLogin;
        if (login != null) {
            login.verifyLoginSec(activity);
        }
    }

    public static void handleAfterLogin(int requestCode, Intent data) {
        if (componentLogin == null) {
            componentLogin = loadComponentLogin();
        }
        IComponentLogin login = componentLogin;
        if (login != null) {
            login.afterLogin(requestCode, data);
        }
    }

    public static void handleAfterRealNameLogin(int resultCode, Intent data) {
        if (componentLogin == null) {
            componentLogin = loadComponentLogin();
        }
        IComponentLogin login = componentLogin;
        if (login != null) {
            login.afterRealNameLogin(resultCode, data);
        }
    }

    /**
     * Only forwards to reportMonitorData with the same arguments.
     */
    public static void reportData(Context context, String reportId) {
        reportMonitorData(context, reportId);
    }

    public static void backgroundLogin(Context context, String source) {
        // The report label is the context's simple class name followed by ",businessId:" and
        // source. For example, a MainActivity with source "push" gives
        // "MainActivity,businessId:push", and a null context gives just the source. The report is
        // sent before the component lookup, so it happens even when the login can't be started.
        HmiLoginReportUtil.reportLogin(true, context != null ? context.getClass().getSimpleName() + ",businessId:" + source : source);
        if (componentLogin == null) {
            componentLogin = loadComponentLogin();
        }
        IComponentLogin login = componentLogin;
        if (login != null) {
            login.backgroundLogin(context);
        }
    }

    public static void backgroundLoginDefault(Context context) {
        // Passes an empty source, so the label ends in ",businessId:" with nothing after it, e.g.
        // "MainActivity,businessId:".
        backgroundLogin(context, "");
    }

    public static void bindSecurityMobile(Activity activity, Fragment fragment) {
        // Builds an ACTION_VIEW intent for a fixed deep link and restricts it to the package name
        // that HMSPackageManager reports for this activity.
        Intent intent =
            new Intent(Intent.ACTION_VIEW, Uri.parse("hwid://com.huawei.hwid/bindSecurityMobile"));
        String hmsPackageName =
            HMSPackageManager.getInstance(activity)
                .getHMSPackageName();
        intent.setPackage(hmsPackageName);
        // A null fragment starts the intent from the activity, otherwise from the fragment; both
        // paths use request code 226.
        if (fragment == null) {
            ActivitySkipUtils.startActivityForResultSafely(activity,intent,226);
        } else {
            ActivitySkipUtils.startFragmentForResultSafely(fragment,intent,226);
        }
    }

    public static void bindSecurityMobileDefault(Activity activity) {
        // Same as bindSecurityMobile with no fragment, so the activity starts the intent.
        bindSecurityMobile(activity,null);
    }

    public static void checkAccountToggle(Context context, int code) {
        if (componentLogin == null) {
            componentLogin = loadComponentLogin();
        }
        IComponentLogin login = componentLogin;
        if (login != null) {
            login.checkAccountToggle(context,code);
        }
    }

    public static void clearUserInfo() {
        if (componentLogin == null) {
            componentLogin = loadComponentLogin();
        }
        IComponentLogin login = componentLogin;
        if (login != null) {
            login.clearUserInfo();
        }
    }

    public static void reportMonitorData(Context context, String reportId) {
        // The monitor component is looked up on every call and not cached. If the route yields
        // anything other than an IComponentMonitor, the report is silently dropped.
        IComponent monitorComponent = VMRouter.navigation("/component_monitor/monitor");
        if (monitorComponent instanceof IComponentMonitor) {
            IComponentMonitor componentMonitor = (IComponentMonitor) monitorComponent;
            componentMonitor.dataReport(context,reportId);
        }
    }

    public static IComponentLogin loadComponentLogin() {
        IComponentLogin compLogin = null;
        // This is logged on every attempt, so each retry from the wrappers adds another log line
        // while the route stays unresolved.
        LogManager.getInstance().info("ComponentLoginUtils", "getComponentLogin");
        IComponent component = VMRouter.navigation("/component_login/login");
        // instanceof also rejects null, so a missing route and a wrong component type both end in
        // the error log and a null return.
        if (component instanceof IComponentLogin) {
            compLogin = (IComponentLogin)component;
        } else {
            LogManager.getInstance().error("ComponentLoginUtils", "compLogin is null!");
        }
        return compLogin;
    }

    public static void requestRealNameCode(Activity activity, String code, CallBackListener<String> callBackListener) {
        if (componentLogin == null) {
            componentLogin = loadComponentLogin();
        }
        IComponentLogin login = componentLogin;
        if (login != null) {
            // The code and the listener are handed on unchanged; with no component the listener is
            // never called.
            login.getRealNameCode(activity,code,callBackListener);
        }
    }

    public static void checkPrivacyPolicy() {
        // Only a stored false leads to the privacy dialog; any other result runs
        // nativeLoginIfNeeded at once.
        boolean agreePrivacyPolicy =  SharedPerformanceManager.getDefaultInstance().getBoolean2( "agree_privacy_policy", true);
        if (!agreePrivacyPolicy) {
            IComponent component = VMRouter.navigation("/component_privacy/privacy");
            // If the privacy component can't be resolved or no live activity is current, nothing
            // happens at all: no dialog, no report and no login.
            if (component instanceof IComponentPrivacy) {
                final Activity activity =  JallevioFrameworkApplication.getInstance2().getCurrentActivity();
                // The activity is checked for finishing or destroyed before a dialog is shown on
                // it. The listener later reports against this same captured activity.
                if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                    ((IComponentPrivacy) component).showPrivacyRemindDialog(activity, new CallBackListener<Boolean>() {
                        @Override
                        public void listener(Boolean agreed) {
                            // agreed must not be null, because it is unboxed in the check below. The
                            // result is forwarded first and then reported as "agree" or
                            // "disagree".
                            PrivacyUtils.setPrivacyAgreed(agreed);
                            if (!agreed) {
                                reportData(activity, "disagree");
                                return;
                            }
                            reportData(activity, "agree");
                            // Only an agreeing answer continues into the login flow; a refusal is
                            // reported and the flow stops there.
                            nativeLoginIfNeeded();
                        }
                    });
                }
            }
        } else {
            nativeLoginIfNeeded();
        }
    }

    public static void nativeLoginIfNeeded() {
        // Works on whatever activity the application reports as current, not on one the caller
        // supplies, and returns if there is none or it is going away.
        Activity activity = JallevioFrameworkApplication.getInstance2().getCurrentActivity();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // A logged-out user gets the login screen with type 116, and a logged-in user gets the
        // account settings page with uiStyle 3. This check uses LoginUtils, not isUserLoggedIn
        // from this class.
        if (!LoginUtils.isUserLoggedIn(activity)) {
            nativeLoginForResult(activity, 116);
        } else {
            openAccountSetPage(activity, 3);
        }
    }

    public static boolean isUserLoggedIn() {
        if (componentLogin == null) {
            componentLogin = loadComponentLogin();
        }
        IComponentLogin login = componentLogin;
        if (login != null) {
            // Without a loadable component, the user counts as logged out.
            return login.isLogin();
        }
        return false;
    }

    public static boolean isPrivacyAgreed() {
        return privacyAgreed;
    }

    public static void setPrivacyAgreed(boolean agreed) {
        privacyAgreed = agreed;
    }

    public static void queryUserInfo(final CallBackListener<Account> callBackListener) {
        if (componentLogin == null) {
            componentLogin = loadComponentLogin();
        }
        IComponentLogin login = componentLogin;
        if (login != null) {
            // The component's untyped result is narrowed by dispatchAccount. If no component is
            // available, the caller's listener is never called.
            login.queryUserInfo(new CallBackListener<Object>() {
                @Override
                public void listener(Object o) {
                    dispatchAccount(callBackListener, o);
                }
            });
        }
    }

    public static void dispatchAccount(CallBackListener callBackListener, Object o) {
        Account account;
        // Anything that isn't an Account, including null, is delivered as null, so listeners must
        // handle a null account. A null listener just drops the value.
        if (o instanceof Account) {
            account = (Account) o;
        } else {
            account = null;
        }
        if (callBackListener != null) {
            callBackListener.listener(account);
        }
    }

    public static void logout(Context context) {
        if (componentLogin == null) {
            componentLogin = loadComponentLogin();
        }
        IComponentLogin login = componentLogin;
        if (login != null) {
            login.loginOut2(context);
        }
    }

    public static void nativeLogin(Context context) {
        if (componentLogin == null) {
            componentLogin = loadComponentLogin();
        }
        IComponentLogin login = componentLogin;
        if (login != null) {
            // Uses -1 as the type, whereas nativeLoginForResult passes the caller's value to the
            // same nativeLogin2 method.
            login.nativeLogin2(context, -1);
        }
    }

    public static void nativeLoginForResult(Context context, int type) {
        if (componentLogin == null) {
            componentLogin = loadComponentLogin();
        }
        IComponentLogin login = componentLogin;
        if (login != null) {
            login.nativeLogin2(context,type);
        }
    }

    public static void nativeLoginWithoutEop(Context context, int requestCode) {
        if (componentLogin == null) {
            componentLogin = loadComponentLogin();
        }
        IComponentLogin login = componentLogin;
        if (login != null) {
            login.nativeLoginWithoutEop(context, requestCode);
        }
    }

    public static void preloadLevelRequest(Context context) {
        // As with the monitor lookup, the service component is resolved on every call, and the
        // call is skipped if the route yields no IComponentService.
        IComponent component = VMRouter.navigation("/component_service/service");
        if (component instanceof IComponentService) {
            IComponentService componentService = (IComponentService) component;
            componentService.preloadLevelRequest(context);
        }
    }

    public static void releaseCacheWebView() {
        IComponent component = VMRouter.navigation("/component_service/service");
        if (component instanceof IComponentService) {
            IComponentService componentService = (IComponentService) component;
            componentService.releaseCacheWebView();
        }
    }

    public static void login(Context context, int type, WebView webView, String loginScene) {
        if (componentLogin == null) {
            componentLogin = loadComponentLogin();
        }
        IComponentLogin login = componentLogin;
        if (login != null) {
            // All four arguments are forwarded to login2 unchanged.
            login.login2(context,type, webView, loginScene);
        }
    }
}
