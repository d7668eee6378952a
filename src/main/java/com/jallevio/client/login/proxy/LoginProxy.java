/*
 * Static entry points for login, account pages and real-name verification; most are native, and
 * the Java methods delegate to NativeLoginManager3 or to a lite-SDK manager. getRealNameCode first
 * runs the retain-dialog handler and stops if the privacy dialog is to be shown. It then chooses
 * the native manager or the lite-SDK manager based on LiteSDKUtils.isLiteSessionNeeded.
 * isHaveLoginFailed and islogin read their state directly from the NativeLoginManager3 singleton.
 */
package com.jallevio.client.login.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.login.manager.LiteSDKManager;
import com.jallevio.client.login.manager.NativeLoginManager3;

import unnamed.LogManager;
import com.jallevio.client.framework.utils2.LiteSDKUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

public class LoginProxy {

    private static final String TAG = "LoginProxy";

    private static final String HW_ACCOUNT_DETAIL = "hwid://com.huawei.hwid/AccountDetail";

    private static final String HW_REAL_NAME = "hwid://com.huawei.hwid/realNameInfo";

    /**
     * JSON map that assigns each authentication method 0 or 1; only INPUT is set to 1.
     */
    private static final String ADD_AUTH_TYPE_LIST = "{\"EID\":0,\"INPUT\":1,\"MANUAL\":0,\"OCR\":0,\"FACE\":0,\"BINDBANK\":0}";

    public static native void login(Context context, int clickPosition, WebView webView, String content);

    private static native void executeLogin(Context context, int clickPosition, WebView webView, String content);

    private static native void executeNativeLogin(Context context, int clickPosition);

    public static native void checkAccountToggle(Context context, int clickPosition);

    public static native void backgroundLogin(Context context);

    /**
     * Overload that takes the preference manager and flag explicitly, matching the fields
     * LoginProxy$3 stores.
     */
    private static native void backgroundLogin(Context context, SharedPerformanceManager sharedPfManager,
                                               boolean withHms);

    private static native void dataReport(Context context, String code);

    /**
     * Reads the flag from the NativeLoginManager3 singleton, even when the lite-SDK path is
     * active.
     */
    public static boolean isHaveLoginFailed() {
        return NativeLoginManager3.getInstance().isHaveLoginFailed();
    }

    public static native void nativeLogin(Context context, int clickPosition);

    public static native void nativeLoginWithoutEop(Context context, int clickPosition);

    private static native boolean shouldShownRetainDialog(Context context);

    public static native void toAccountSetPage(Activity activity, int requestCode);

    public static native void toAccountDetailPage(Activity activity);

    public static native void afterLogin(int requestCode, Intent data);

    private static native void disAgreePrivacy(int clickPosition);

    private static native void handleRetainDialog(Context context, WebView webView, String url, int clickPosition);

    public static native void beforeLogin(Context context);

    public static native void afterRealNameLogin(int requestCode, Intent data);

    private static native LiteSDKManager getLiteSDKManager(Context context, int clickPosition);

    private static native String getCallbackUrl(String url, int clickPosition);

    private static native String getRedirectUrl(String redirectUrl);

    public static native void loginOut(Context context);

    private static native boolean isShowPrivacyDialog();

    private static native String getWebRealName();

    public static native void backgroundForceLogin(Context context, int clickPosition);

    private static native void loginWithNoHms();

    public static native void toRealNameVerifyPage(Activity activity, int requestCode);

    public static native void toRealNameVerifyPage(Activity activity);

    /**
     * The listener is never called when the privacy dialog is due or when no lite-SDK manager is
     * returned, so callers must not wait on it in those cases.
     */
    public static void getRealNameCode(final Activity activity, final String type,
                                       final com.jallevio.client.framework.service.callback.CallBackListener<String> listener) {
        // Called with a null WebView, an empty url and position 0 before the privacy check, so it
        // runs even when the method returns early.
        handleRetainDialog(activity, null, "", 0);
        if (LoginProxy.isShowPrivacyDialog()) {
            LogManager.getLogger().logDebug(TAG, "getRealNameCode show privacy dialog.");
            return;
        }
        // Native login path unless the lite SDK is in use
        if (!LiteSDKUtils.isLiteSessionNeeded()) {
            NativeLoginManager3.getInstance().getRealNameCode(activity, type, listener);
        } else {
            // Passes position 0, as handleRetainDialog does above; a null manager ends the call
            // silently.
            LiteSDKManager manager = getLiteSDKManager(activity, 0);
            if (manager != null) {
                manager.getRealNameCode(activity, type, listener);
            }
        }
    }

    public static native void configDialog(Activity activity);

    public static boolean islogin() {
        return NativeLoginManager3.getInstance().islogin();
    }
}
