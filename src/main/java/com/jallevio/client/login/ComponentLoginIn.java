/*
 * Implements the login component interface. Most operations are native methods, and only three
 * have Java bodies. toHwidAccountSetPage builds an intent for the HMS account main-settings action
 * and launches it from the caller's context. getRealNameCode hands its work to LoginProxy, and
 * queryUserInfo hands its work to the UserInfoManager singleton. None of these Java methods keep
 * state in this class between calls.
 */
package com.jallevio.client.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.huawei.hms.utils.HMSPackageManager;
import com.jallevio.client.framework.service.callback.CallBackListener;
import com.jallevio.client.framework.service.callback.Callback;
import com.jallevio.client.framework.service.component.annotation.ComponentMethod;
import com.jallevio.client.framework.service.component.in.login.IComponentLogin;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;
import com.jallevio.client.framework.utils.ActivitySkipUtils;
import com.jallevio.client.login.manager.UserInfoManager;
import com.jallevio.client.login.proxy.LoginProxy;

import java.util.Map;

import unnamed.LogManager;

public class ComponentLoginIn implements IComponentLogin {
    private static final String TAG = "ComponentLoginIn";

    @Override
    public native void init(final Context context);

    /**
     * Opens the HMS account settings screen with a logout option shown. The "requestCode" entry in
     * paraMap is used only when the context is an Activity, because only then is the screen
     * started for a result. The response always reports true, whether or not the launch succeeded.
     */
    @Override
    @ComponentMethod(snapshot = "account")
    public VMRouteResponse toHwidAccountSetPage(Context activity, Map<String, String> paraMap) {
        final Intent intent = new Intent();
        // The HMS package name is looked up through the application context, so any Context
        // subtype works here.
        String packageName = HMSPackageManager.getInstance(activity.getApplicationContext()).getHMSPackageName();
        intent.setAction("com.huawei.hwid.ACTION_MAIN_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // NEW_TASK is required by Android when startActivity is called from a non-Activity
        // context. CLEAR_TOP removes activities stacked above an existing instance of the target.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If setPackage throws, the failure is only logged, and the intent is still launched
        // matched by its action alone.
        try {
            intent.setPackage(packageName);
        } catch (IllegalArgumentException e) {
            LogManager.Logger.logInfo("ComponentLoginIn", "IllegalArgumentException");
        }
        intent.putExtra("channel", "YOUR_HWID_CHANNEL_ID");
        intent.putExtra("showLogout", true);
        // Defaults to 0. A missing key gives parseInt(null), which throws NumberFormatException,
        // so the value stays 0. For example, "7" gives 7 and "abc" gives 0.
        int requestCode = 0;
        if (paraMap != null) {
            String requestCodeStr = paraMap.get("requestCode");
            try {
                requestCode = Integer.parseInt(requestCodeStr);
            } catch (NumberFormatException e) {
                LogManager.Logger.logWarn("ComponentLoginIn", "parseInt error");
            }
        }

        // An Activity can receive onActivityResult with the request code, while any other Context
        // falls back to a fresh task and no result is delivered.
        if (activity instanceof Activity) {
            ActivitySkipUtils.startActivityForResultSafely((Activity) activity, intent, requestCode);
        } else {
            ActivitySkipUtils.startActivityNewTask(activity, intent);
        }
        return new VMRouteResponse(true);
    }

    @Override
    public native void toAccountDetailPage(Activity activity);

    @Override
    public native void toRealNameVerifyPage(Activity activity);

    @Override
    public native void toRealNameVerifyPage2(Activity activity, int requestCode);

    @Override
    public void getRealNameCode(Activity activity, String transId, CallBackListener<String> callBackListener) {
        // Passes all arguments straight through, and the listener receives the code or the failure
        // from LoginProxy.
        LoginProxy.getRealNameCode(activity, transId, callBackListener);
    }

    @Override
    public native void verifyLoginSec(Activity activity);

    @Override
    public native void verifyAccount(Activity activity, Callback callback);

    @Override
    public native void verifyAccountResult(Activity activity, int resultCode, Intent intent);

    @Override
    public native void toAccountSetPage2(Activity activity, int requestCode);

    @Override
    public native void backgroundLogin(Context context);

    @Override
    public native void backgroundForceLogin(Context context, int callKey);

    @Override
    public native void nativeLogin2(Context context, int requestCode);

    @Override
    public native void nativeLoginWithoutEop(Context context, int requestCode);

    @Override
    public native void login2(Context context, int requestCode, WebView webview, String url);

    @Override
    public native boolean isLogin();

    @Override
    public native boolean isHaveLoginFailed();

    @Override
    public void queryUserInfo(CallBackListener<Object> listener) {
        // Delegates to the shared UserInfoManager instance, so every caller queries the same
        // user-info source.
        UserInfoManager.getInstance().queryUserInfo(listener);
    }

    @Override
    public native void loginOut2(Context context);

    @Override
    public native void afterLogin(int resultCode, Intent data);

    @Override
    public native void afterRealNameLogin(int resultCode, Intent data);

    @Override
    public native void configDialog(Activity activity);

    @Override
    public native void clearUserInfo();

    @Override
    public native void checkAccountToggle(Context context, int requestCode);
}
