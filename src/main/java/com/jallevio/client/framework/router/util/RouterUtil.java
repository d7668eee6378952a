/*
 * Builds router path strings, gates navigation behind the upgrade component's force-update check,
 * and turns incoming web links into deeplink or H5 page launches. The upgrade helpers look up the
 * upgrade component through VMRouter.navigation on each call and skip their work when it is absent
 * or not an IComponentUpgrade. The intercept methods show the update dialog themselves and return
 * true, so a caller such as skipRouter only has to stop navigating. jumpPage rewrites a few fixed
 * site links, unwraps a nested app link, decides whether the URL is a deeplink, and then opens
 * either the H5 URL or the deeplink via tryJumpDeeplinkPage.
 */
package com.jallevio.client.framework.router.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;

import com.jallevio.client.framework.R;
import com.jallevio.client.framework.router.VMRouter;
import com.jallevio.client.framework.router.model.VMPostcard;
import com.jallevio.client.framework.service.component.IComponent;
import com.jallevio.client.framework.service.component.in.upgrade.CommonCallBack;
import com.jallevio.client.framework.service.component.in.upgrade.IComponentUpgrade;
import com.jallevio.client.framework.service.component.model.VMRouteResponse;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;

import unnamed.LogManager;
import com.jallevio.client.framework.utils.CommonUtils;
import unnamed.HostUtils;
import com.jallevio.client.framework.utils.AppUtils;
import unnamed.PackageUtils;
import unnamed.PageUtils;
import com.jallevio.client.framework.constant.EnvConstants;
import unnamed.StringCodec;
import com.huawei.jallevio.network.core.ThreadModeCallback;
import unnamed.UriUtils;
import unnamed.JallevioDialogHelper;

/**
 * RouterUtil
 */
public class RouterUtil {
    private static final String TAG = "RouterUtil";

    /**
     * 判断是否拦截
     */
    private static boolean unInterceptPath(String path) {
        // Only the exact path /home/main is exempt from the force-upgrade check.
        // interceptUpgradePath strips scheme, host and query first, but interceptUpgradePostcard
        // compares postcard.path as is.
        if ("/home/main".equals(path)) {
            return true;
        }
        return false;
    }


    /**
     * 创建组件跳转
     *
     * @param componentName componentName
     * @return String
     */
    public static String createComponentSnapshot(String componentName) {
        LogManager.getInstance().logInfo(TAG, "createComponentSnapshot componentName: " + componentName);
        // Null or empty names give "". The name appears twice, after "/component_" and as the last
        // segment, with one leading slash dropped from the first use: "ui" and "/ui" both give
        // "/component_ui/ui".
        if (TextUtils.isEmpty(componentName)) {
            return "";
        }
        return componentName.startsWith(RouterComm.SEPARATOR) ?
                "/component_" + componentName.substring(1) + componentName :
                "/component_" + componentName + RouterComm.SEPARATOR + componentName;
    }

    /**
     * 创建跳转路径
     *
     * @param componentSnapshot componentSnapshot
     * @param methodSnapshot    methodSnapshot
     * @return String
     */
    public static String createJumpUri(String componentSnapshot, String methodSnapshot) {
        LogManager.getInstance().logInfo(TAG, "createJumpUri componentSnapshot: " + componentSnapshot + " ,methodSnapshot: " + methodSnapshot);
        // An empty part yields "" rather than a partial URI; "/component_uikit/ui" and "popup"
        // give ROUTE_PREFIX followed by "/component_uikit/ui/popup".
        if (TextUtils.isEmpty(componentSnapshot) || TextUtils.isEmpty(methodSnapshot)) {
            return "";
        }
        return new StringBuffer(RouterComm.ROUTE_PREFIX)
                .append(componentSnapshot)
                .append(RouterComm.SEPARATOR)
                .append(methodSnapshot)
                .toString();
    }

    /**
     * 创建跳转路径
     *
     * @param componentSnapshot componentSnapshot
     * @param methodSnapshot    methodSnapshot
     * @return String
     */
    public static String createRouterPath(String componentSnapshot, String methodSnapshot) {
        LogManager.getInstance().logInfo(TAG, "createRouterPath componentSnapshot: " + componentSnapshot + " ,methodSnapshot: " + methodSnapshot);
        // Same joining as createJumpUri but without scheme and host; VMPostcard's two-argument
        // constructor uses it, so an empty part leaves that postcard with an empty path.
        if (TextUtils.isEmpty(componentSnapshot) || TextUtils.isEmpty(methodSnapshot)) {
            return "";
        }
        return new StringBuffer()
                .append(componentSnapshot)
                .append(RouterComm.SEPARATOR)
                .append(methodSnapshot)
                .toString();
    }

    /**
     * 是否因强制升级拦截跳转
     *
     * @param context
     * @param path
     * @return
     */
    public static boolean interceptUpgradePath(Context context, String path) {
        boolean handle = false;
        // Without an Activity there is nowhere to show the dialog, so navigation is never blocked
        // for other contexts.
        if (context == null || !(context instanceof Activity)) {
            return handle;
        }
        if (!TextUtils.isEmpty(path)) {
            // Only the path part is compared, so a full link whose path is /home/main is still
            // exempt even with a query string.
            String realPath = Uri.parse(path).getPath();
            if (unInterceptPath(realPath)) {
                return false;
            }
        }
        final Activity activity = (Activity) context;
        // The upgrade component decides whether the path needs a forced update; if it is missing,
        // handle stays false and navigation goes ahead.
        IComponent componentUpgrade = VMRouter.navigation("/component_upgrade/upgrade");
        if (componentUpgrade instanceof IComponentUpgrade) {
            // 先检查有没有更新，有的话弹窗，不没有的话，做原来的跳转逻辑
            handle = ((IComponentUpgrade) componentUpgrade).isForceUpdatePath(path);
        }
        if (handle) {
            showUpDateDialog(activity);
        }
        return handle;
    }

    /**
     * 是否因强制升级拦截跳转
     *
     * @param context
     * @param postcard
     * @return
     */
    public static boolean interceptUpgradePostcard(Context context, VMPostcard postcard) {
        boolean handle = false;
        if (context == null || !(context instanceof Activity)) {
            return handle;
        }
        // A null postcard skips the exemption and is handed to isForceUpdatePostcard unchanged.
        if (postcard != null && unInterceptPath(postcard.path)) {
            return false;
        }
        final Activity activity = (Activity) context;

        IComponent componentUpgrade = VMRouter.navigation("/component_upgrade/upgrade");
        if (componentUpgrade instanceof IComponentUpgrade) {
            // 先检查有没有更新，有的话弹窗，不没有的话，做原来的跳转逻辑
            handle = ((IComponentUpgrade) componentUpgrade).isForceUpdatePostcard(postcard);
        }
        if (handle) {
            showUpDateDialog(activity);
        }
        return handle;
    }

    /**
     * ARouter 跳转；因强制升级拦截时不跳转
     *
     * @param context  上下文
     * @param postcard ARouter 的 Postcard
     */
    public static void skipRouter(Context context, com.alibaba.android.arouter.facade.Postcard postcard) {
        // The check runs before navigation, so a blocked route never reaches postcard.navigation,
        // while a non-Activity context always navigates.
        if (postcard == null || interceptUpgradePath(context, postcard.getPath())) {
            return;
        }
        postcard.navigation(context);
    }

    /**
     * 注册升级回调
     *
     * @param callBack
     */
    public static void registerUpgradeCallBack(final CommonCallBack callBack) {
        IComponent componentUpgrade = VMRouter.navigation("/component_upgrade/upgrade");
        if (componentUpgrade instanceof IComponentUpgrade) {
            ((IComponentUpgrade) componentUpgrade).registerCallBack(3, new CommonCallBack() {
                @Override
                public void dialogListener(boolean isShow) {
                    if (callBack != null) {
                        callBack.dialogListener(isShow);
                    }
                }
            });
        }
    }

    /**
     * 解注册升级回调
     */
    public static void unRegisterUpgradeCallBack() {
        IComponent componentUpgrade = VMRouter.navigation("/component_upgrade/upgrade");
        if (componentUpgrade instanceof IComponentUpgrade) {
            ((IComponentUpgrade) componentUpgrade).unRegisterCallBack(3);
        }
    }

    /**
     * 检查升级弹窗，仅打印日志
     */
    public static void checkUpgradeDialog(Context context) {
        LogManager.getInstance().logInfo(TAG, "checkUpgradeDialog failed");
    }

    /**
     * 显示弹窗
     *
     * @param activity
     */
    private static void showUpDateDialog(final Activity activity) {
        // A finishing or destroyed activity cannot host a dialog, so the request is dropped
        // without retry.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        final IComponent componentUpgrade = VMRouter.navigation("/component_upgrade/upgrade");
        if (!(componentUpgrade instanceof IComponentUpgrade)) {
            LogManager.getInstance().logWarn(TAG, "componentUpgrade is null!");
            return;
        }
        // Dialogs must be shown on the UI thread; from other threads the call goes through
        // ThreadModeCallback.post.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            ((IComponentUpgrade) componentUpgrade).showJallevioUpdateDialog(activity);
            return;
        }
        // Here the method returns before the dialog appears, while the intercept methods have
        // already reported true.
        ThreadModeCallback.post(new Runnable() {
            @Override
            public void run() {
                ((IComponentUpgrade) componentUpgrade).showJallevioUpdateDialog(activity);
            }
        });
    }


    /**
     * 使用vmallWeb打开页面
     *
     * @param context
     * @param jumpUrl
     * @return
     */
    public static VMRouteResponse navigationWeb(Context context, String jumpUrl) {
        // Always returns a new empty VMRouteResponse, whatever the page start did.
        PageUtils.startActivityByPrdUrlDefault(context, jumpUrl);
        return new VMRouteResponse();
    }

    /**
     * 尝试以deeplink方式跳转页面
     *
     * @param context
     * @param jumpUrl
     * @return 是否已处理
     */
    public static boolean jumpPage(Context context, String jumpUrl) {
        // Returns false without side effects for an empty URL or null context.
        if (TextUtils.isEmpty(jumpUrl) || context == null) {
            return false;
        }
        // When PageUtils treats the URL as the default index and manages to open it, the link
        // counts as handled and nothing else runs.
        if (PageUtils.isDefaultIndexUrl(jumpUrl)
                && PageUtils.openMyHuaweiService(context, jumpUrl)) {
            return true;
        }
        String url = jumpUrl;
        // Three fixed short links on the site base URL are swapped for addresses built from an
        // EnvConstants base plus a string resource; every other URL is kept.
        if (jumpUrl.equals(EnvConstants.getSiteBaseUrl() + "/c3XC3L")) { // 门店查询链接
            url = EnvConstants.getMyhuaweiQueryStore() + HostUtils.getHostString(R.string.myhuawei_query_store_chg);
        } else if (jumpUrl.equals(EnvConstants.getSiteBaseUrl() + "/cUJOyU")) { // 维修链接
            url = EnvConstants.getMyhuaweiQueryStore() + HostUtils.getHostString(R.string.myhuawei_maintaince_chg);
        } else if (jumpUrl.equals(EnvConstants.getSiteBaseUrl() + "/eikqyO")) { // 安装链接
            url = EnvConstants.getMyhuaweiQueryStore() + HostUtils.getHostString(R.string.myhuawei_install_chg);
        } else {
            LogManager.getInstance().logInfo(TAG, "normal url");
        }
        // A URL carrying a nested app link is replaced by that inner link before deeplink
        // detection.
        if (CommonUtils.isPullMyHuaweiUrl(url)) {
            url = getMyHuaweiDeepLinkUrl(url);
        }
        Uri scanUri = Uri.parse(url);
        boolean isDeeplinkMode = isDeeplinkMode(scanUri, url);
        if (!isDeeplinkMode) {
            return false;
        }

        // An https deeplink is an H5 page holding the app link in its jumpurl parameter, so it
        // must be rewritten; other schemes are already app links.
        boolean isH5Deeplink = isDeeplinkMode && "https".equals(scanUri.getScheme()); // 是否是h5的deeplink跳转

        String deeplinkUrl = isH5Deeplink ? transH5ToDeeplink(scanUri, url) : url;
        if (TextUtils.isEmpty(deeplinkUrl)) {
            return false;
        }
        String h5Url = url;
        // For an app-scheme link the H5 fallback comes from its jumpurl parameter; for an https
        // link the original URL is the fallback.
        if (!isH5Deeplink && isDeeplinkMode) {
            h5Url = UriUtils.getQueryParamSafe(scanUri, RouterComm.ROUTE_SCHEME_PARMA_JUMP_URL_KEY);
        }

        if (PackageUtils.canOpenApp(context, h5Url)) { // h5能打开，直接打开h5，不跳deeplink了
            PageUtils.openH5Page(context, h5Url);
            LogManager.getInstance().logInfo(TAG, "tryJumpDeeplinkPage h5Url jump success!");
            return true;
        }
        // The deeplink is tried with h5Url as the fallback when no installed app handles it.
        return tryJumpDeeplinkPage(context, deeplinkUrl, h5Url);
    }


    /**
     * Decodes the URL and returns everything after the first marker parameter when its value
     * starts with the fixed app scheme; on a decode failure or a missing marker the original,
     * undecoded URL comes back.
     */
    private static String getMyHuaweiDeepLinkUrl(String jumpUrl) {
        try {
            String url = StringCodec.decodeUrl(jumpUrl);
            if (!TextUtils.isEmpty(url) && url.contains("pullMyHuawei=myhuawei://")) {
                return url.substring(url.indexOf("pullMyHuawei=") + ("pullMyHuawei=").length());
            }
        } catch (UnsupportedEncodingException e) {
            LogManager.getInstance().logError(TAG, "decode url exception");
        }
        return jumpUrl;
    }


    /**
     * Returns null when jumpurl is missing or empty, when the URL has no host, or when
     * java.net.URI cannot parse it.
     */
    private static String transH5ToDeeplink(Uri output, String h5Url) {
        String jumpUrl = UriUtils.getQueryParamSafe(output, RouterComm.ROUTE_SCHEME_PARMA_JUMP_URL_KEY);
        if (TextUtils.isEmpty(jumpUrl)) {
            return null;
        }
        URI u = null;
        try {
            u = new URI(h5Url);
            if (TextUtils.isEmpty(u.getHost())) {
                return null;
            }
            // 把当前扫码使用的协议以及原始url跳转协议的失败回退的协议写死
            String temp = output.getScheme() + RouterComm.ROUTE_SCHEME_SEPARATOR + u.getHost() + output.getPath();
            h5Url = h5Url.replace(temp, jumpUrl);
            // 将jumpurl参数的值替换为原始h5地址
            h5Url = h5Url.replace(RouterComm.ROUTE_SCHEME_PARMA_JUMP_URL_KEY + "=" + jumpUrl, RouterComm.ROUTE_SCHEME_PARMA_JUMP_URL_KEY + "=" + temp);
        } catch (URISyntaxException e) {
            return null;
        }
        return h5Url;
    }

    /**
     * A URL needs a scheme, a path and a query to be considered at all.
     */
    private static boolean isDeeplinkMode(Uri scanUri, String jumpUrl) {
        if (TextUtils.isEmpty(jumpUrl) || scanUri == null) {
            return false;
        }
        // 判断该url是否是appdeeplink类型的链接
        if (TextUtils.isEmpty(scanUri.getScheme()) || TextUtils.isEmpty(scanUri.getPath()) || TextUtils.isEmpty(scanUri.getQuery())) {
            LogManager.getInstance().logInfo(TAG, "tryJumpDeeplinkPage isH5DeeplinkMode，but scheme，host，path of url verify error!");
            return false;
        }
        // Both tests are substring checks on the whole URL, so the marker may sit anywhere, even
        // inside a nested parameter value.
        boolean isH5DeeplinkMode = (jumpUrl.contains(RouterComm.ROUTE_SCHEME_SEPARATOR) && jumpUrl.contains(RouterComm.ROUTE_SCHEME_PARMA_DP)) // 需要携参
                || jumpUrl.startsWith("myhuawei://");// 这个deeplink写死。
        return isH5DeeplinkMode;
    }

    private static boolean tryJumpDeeplinkPage(Context context, String jumpUrl, String h5Url) {
        if (TextUtils.isEmpty(jumpUrl)) {
            LogManager.getInstance().logInfo(TAG, "tryJumpDeeplinkPage isH5DeeplinkMode but jumpUrl verify error!");
            return false;
        }
        try {
            LogManager.getInstance().logInfo(TAG, "tryJumpDeeplinkPage intentApp begin---jump deeplinkUrl start !");
            // The intent is built only to ask the package manager whether something can handle the
            // link; it is never started here, and the helper gets the raw jumpUrl.
            Uri.Builder builder = Uri.parse(jumpUrl).buildUpon();
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setData(builder.build())
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // With no resolving activity, the H5 fallback is opened if present, otherwise the jump
            // reports not handled.
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
            if (resolveInfo != null) {
                JallevioDialogHelper.openWhitelistUrl(context, jumpUrl, null);
            } else {
                if (TextUtils.isEmpty(h5Url)) {
                    LogManager.getInstance().logInfo(TAG, "tryJumpDeeplinkPage ActivityNotFoundException,jump failed!");
                    return false;
                }
                PageUtils.openH5Page(context, h5Url);
                LogManager.getInstance().logInfo(TAG, "tryJumpDeeplinkPage ,jump deeplinkUrl success!");
            }
            LogManager.getInstance().logInfo(TAG, "tryJumpDeeplinkPage intentApp end---");
            return true;
        } catch (Exception e) {
            LogManager.getInstance().logInfo(TAG, "tryJumpDeeplinkPage jump deeplinkUrl failed!");
            return false;
        }
    }
}
