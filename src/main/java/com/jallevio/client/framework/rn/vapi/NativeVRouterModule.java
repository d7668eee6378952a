/*
 * Turns navigation requests from React Native JS into native page launches. navigateTo reads a url
 * and tests it against a fixed series of special destinations: device info, real-name
 * verification, account detail, account center, address list and whitelisted feedback URLs. A
 * match runs the matching helper, and any other url goes to VMRouter.navigation. The special
 * branches always resolve SUCCESS, while the generic route resolves FAILED when the router returns
 * null or a zero result type. The helpers check login state for account pages and move login and
 * privacy checks onto the main thread.
 */
package com.jallevio.client.framework.rn.vapi;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.jallevio.client.framework.R;
import com.jallevio.client.framework.constant.TargetRoute;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.rn.ReactNativeBaseHost;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.rn.utils.RnDataUtil;
import com.jallevio.client.rn.vapi.NativeVRouterModuleSpec;

import java.util.Map;

import com.jallevio.client.framework.constant.EnvConstants;
import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import com.huawei.jallevio.network.core.ThreadModeCallback;
import unnamed.NumberParser;
import com.jallevio.client.framework.utils.AppUtils;
import unnamed.PageUtils;
import unnamed.UriUtils;
import unnamed.JallevioDialogHelper;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.LogManager;

public class NativeVRouterModule extends NativeVRouterModuleSpec {

    private static final String TAG = "NativeVRouterModule";

    /**
     * Supplies the branch used as the domain in every reply.
     */
    private final ReactNativeBaseHost mHost;

    public NativeVRouterModule(ReactApplicationContext reactContext, ReactNativeBaseHost host) {
        super(reactContext);
        this.mHost = host;
    }

    @Override
    public void navigateTo(ReadableMap params, Promise promise) {
        LogManager.Printer.logInfo(TAG,"navigateTo");
        // A null map after conversion stops here with PARAMS_ERROR.
        Map<String, Object> map = RnDataUtil.reactToMap(params);
        if (null == map) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }
        // The url entry is converted to a string, so an absent or empty value is rejected just
        // below.
        String url = NumberParser.toStringValue(map.get("url"));
        if (TextUtils.isEmpty(url)) {
            VApiUtils.resolveData(promise, VApiConstants.IRnMessage.PARAMS_ERROR, mHost.getBranch());
            return;
        }

        //构造跳转页面的Context
        Activity activity = getCurrentActivity();
        // Branches are tested top to bottom and the first match wins. The device-info test
        // compares the whole url, while the account tests compare only the path taken by
        // UriUtils.getPathFromString.
        if (url.equals(URLConstants.deviceInfo)) {
            toSmartApp(activity);
        } else if ("/account/realNameVerify".equals(UriUtils.getPathFromString(url))) {
            toRealNameVerifyPage(activity);
        } else if ("/account/accountDetail".equals(UriUtils.getPathFromString(url))) {
            toAccountDetailPage(activity);
        } else if (url.equals(EnvConstants.getWapHost() + "AMW/portal/userCenter/index.html") || "/account/accountCenter".equals(UriUtils.getPathFromString(url))) {
            manageToAccountThread();
        } else if (url.equals(EnvConstants.getBaseUrl() + "address/manager") || FilterUtil.matchesTargetRoute(url, URLConstants.getAddressUrl(), TargetRoute.ADDRESS_LIST.getValue())) {
            managePrivacy(activity);
        } else if (PageUtils.isWhiteListUrl(url)) {
            PageUtils.openFeedback(activity);
        } else {
            // A substring test records the product start before routing, so "product/detail" or
            // "product/comdetail" anywhere in the url counts.
            if(url.contains("product/detail") || url.contains("product/comdetail")){
                PageUtils.recordProductStart(url);
            }

            //回调跳转页面的响应code
            VMRouteResponse response = VMRouter.navigation(activity, url);
            // A null response or resultType 0 is reported as FAILED; any other result type falls
            // through to SUCCESS.
            if (response == null || response.resultType == 0) {
                VApiUtils.resolveData(promise, VApiConstants.IRnMessage.FAILED, mHost.getBranch());
                return;
            }
        }

        VApiUtils.resolveData(promise, VApiConstants.IRnMessage.SUCCESS, mHost.getBranch());
    }

    @Override
    public void replaceTo(ReadableMap params, Promise promise) {
        LogManager.Printer.logInfo(TAG,"replaceTo");
        // currently not supported
        VApiUtils.resolveData(promise, VApiConstants.IRnMessage.NOT_SUPPORTED, mHost.getBranch());
    }

    /**
     * Logged-in users go straight to the address page. Otherwise login is started for a result on
     * the main thread, with 117 as the code passed in.
     */
    private void managePrivacy(Context context) {
        LogManager.Printer.logInfo(TAG,"managePrivacy");

        if (LoginUtils.isUserLoggedIn(context)) {
            VMRouter.navigation(context, "/address", "index");
            return;
        }
        // 未登录时在主线程中拉起登录
        ThreadModeCallback.runOnMainThread(() -> LoginComponentUtils.nativeLoginForResult(context, 117));
    }

    /**
     * Performs no navigation itself; it only schedules the privacy policy check on the main
     * thread.
     */
    private void manageToAccountThread() {
        LogManager.Printer.logInfo(TAG,"manageToAccountThread");

        // 校验隐私政策
        ThreadModeCallback.runOnMainThread(LoginComponentUtils::checkPrivacyPolicy);
    }

    /**
     * Does nothing when the user is logged out or the context is not an Activity, and navigateTo
     * still resolves SUCCESS afterwards.
     */
    private void toAccountDetailPage(Context context) {
        LogManager.Printer.logInfo(TAG,"toAccountDetailPage");

        if (!LoginUtils.isUserLoggedIn(context)) {
            return;
        }

        // 打开账号详情页面
        if (context instanceof Activity) {
            LoginComponentUtils.openAccountDetailPage((Activity) context);
        }
    }

    /**
     * Uses the same rules as toAccountDetailPage: it needs a logged-in user and an Activity
     * context, or it returns silently.
     */
    private void toRealNameVerifyPage(Context context) {
        LogManager.Printer.logInfo(TAG,"toRealNameVerifyPage");

        if (!LoginUtils.isUserLoggedIn(context)) {
            return;
        }

        // 进入实名认证页面
        if (context instanceof Activity) {
            LoginComponentUtils.openRealNameVerifyPage((Activity) context);
        }
    }

    /**
     * A null context returns without a toast. Otherwise the device-info URL opens only when the
     * smart-home check passes, and a download_smart_app toast shows when it fails.
     */
    private void toSmartApp(Context context) {
        LogManager.Printer.logInfo(TAG,"toSmartApp");
        if(context == null){
            return;
        }

        if(AppUtils.isSmartHomeAvailable(context)){
            JallevioDialogHelper.openWhitelistUrl(context, URLConstants.deviceInfo,null);
        } else {
            ToastUtils.getInstance().showToast(context, context.getString(R.string.download_smart_app));
        }
    }
}
