/*
 * Routes navigation URLs from React Native to native destinations. navigation checks special cases
 * in order: the smart-home app id, the real-name and account detail pages, the account center, and
 * the address list, then feedback whitelist URLs, and otherwise hands the URL to VMRouter. Login
 * and privacy flows run on the main thread, posting through ThreadModeCallback when called from
 * another thread. Account pages do nothing when the user is logged out.
 */
package com.jallevio.client.framework.rn;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.constant.TargetRoute;
import com.jallevio.client.framework.constant.AppIdsConstants;
import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.utils.FilterUtil;
import com.jallevio.client.rn.router.IRnRouter;

import unnamed.LoginComponentUtils;
import unnamed.LoginUtils;
import unnamed.LogManager;
import com.jallevio.client.framework.utils.AppUtils;
import unnamed.PageUtils;
import com.huawei.jallevio.network.core.ThreadModeCallback;
import com.jallevio.client.framework.utils2.ToastUtils;
import com.jallevio.client.framework.constant.EnvConstants;
import unnamed.UriUtils;
import unnamed.JallevioDialogHelper;

public class ReactNativeRouterService implements IRnRouter {
    private static final String TAG = "ReactNativeRouterService";

    private Context mContext;

    public ReactNativeRouterService(Context context) {
        mContext = context;
    }

    /**
     * Opens the smart-home whitelist page when that app is available; otherwise shows a download
     * toast.
     */
    private void intentSmartApp(Context context) {
        if (context == null) {
            return;
        }
        LogManager.Companion.logInfo(TAG, "intentSmartApp begin");
        if (AppUtils.isSmartHomeAvailable(context)) {
            JallevioDialogHelper.openWhitelistUrl(context, AppIdsConstants.getOaidValue(), null);
            LogManager.Companion.logInfo(TAG, "isAvilibleSmartApp");
        } else {
            LogManager.Companion.logInfo(TAG, "isAvilibleSmartApp Else");
            ToastUtils.getInstance().showToast(context, context.getString(R.string.download_smart_app));
        }

    }

    /**
     * Signed-in users go to the address index. Otherwise native login starts with request code 117
     * on the main thread, using the service context when none is given.
     */
    private void managePrivacy(final Context context) {
        if (LoginUtils.isUserLoggedIn(mContext)) {
            VMRouter.navigation(context, "/address", "index");
        } else {
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                LoginComponentUtils.nativeLoginForResult(context == null ? mContext : context,
                        117);
            } else {
                Context currentContext = context;
                ThreadModeCallback.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        LoginComponentUtils.nativeLoginForResult(
                                currentContext == null ? mContext : currentContext, 117);
                    }
                });
            }
        }
    }

    private void manageToAccountThread() {
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            LoginComponentUtils.checkPrivacyPolicy();
        } else {
            ThreadModeCallback.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    LoginComponentUtils.checkPrivacyPolicy();
                }
            });
        }
    }

    /**
     * Requires a signed-in user and an Activity context; otherwise nothing happens.
     */
    private void toAccountDetailPage(Context context) {
        LogManager.Companion.logInfo(TAG, "toAccountDetailPage");
        if (!LoginUtils.isUserLoggedIn(context)) {
            return;
        }
        if (context instanceof Activity) {
            LoginComponentUtils.openAccountDetailPage((Activity) context);
        }
    }

    private void toRealNameVerifyPage(Context context) {
        LogManager.Companion.logInfo(TAG, "toRealNameVerifyPage");
        if (!LoginUtils.isUserLoggedIn(context)) {
            return;
        }
        if (context instanceof Activity) {
            LoginComponentUtils.openRealNameVerifyPage((Activity) context);
        }
    }

    /**
     * Always the constructor context, so the null fallbacks in navigation matter only if that
     * context was null.
     */
    public Context getCurrentContext() {
        return mContext;
    }

    @Override
    public void navigation(String url) {
        LogManager.Companion.logInfo(TAG, "navigation");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Context currentContext = getCurrentContext();
        if (url.equals(AppIdsConstants.getOaidValue())) {
            intentSmartApp(currentContext);
            return;
        }
        // Product detail URLs are recorded and routing then continues, so this is not a terminal
        // case.
        if (url.contains("product/detail") ||
            url.contains("product/comdetail")) {
            PageUtils.recordProductStart(url);
        }
        // The real-name and account detail paths end routing here, and both need a logged-in user.
        if ("/account/realNameVerify".equals(UriUtils.getPathFromString(url))) {
            toRealNameVerifyPage(currentContext);
            return;
        }
        if ("/account/accountDetail".equals(UriUtils.getPathFromString(url))) {
            toAccountDetailPage(currentContext);
            return;
        }
        // Matches the account center by its full WAP user-center URL or by path; it only runs the
        // privacy policy check.
        if (url.equals(EnvConstants.getWapHost() + "AMW/portal/userCenter/index.html")
            || "/account/accountCenter".equals(UriUtils.getPathFromString(url))) {
            manageToAccountThread();
        } else if (url.equals(EnvConstants.getBaseUrl() + "address/manager")
            || FilterUtil.matchesTargetRoute(url, URLConstants.getAddressUrl(),
            TargetRoute.ADDRESS_LIST.getValue())) {
            managePrivacy(currentContext);
        } else {
            // Whitelisted URLs open the feedback page instead of the URL itself.
            if (PageUtils.isWhiteListUrl(url)) {
                PageUtils.openFeedback(currentContext);
            } else {
                VMRouter.navigation(currentContext == null ? mContext : currentContext, url);
            }
        }
    }
}
