/*
 * Classifies how the app was launched into an integer type, using the action and referrer held by
 * PullUpConstant, and extracts a target URL from the launch Intent. getPullUpType picks a base
 * type from the action and referrer, then adjustPullUpType may override it for a few specific
 * action and referrer pairs. getPullUpUrlFromIntent reads the Intent's data URI or search extras
 * depending on the stored action, and parseLaunchUrl unpacks a JSON launchExtra query parameter.
 */
package com.jallevio.client.framework.utils2;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jallevio.client.framework.bean.LaunchExtra;
import com.jallevio.client.framework.constant.PullUpConstant;
import com.jallevio.client.framework.sec.SafeUriWrapper;
import com.jallevio.client.framework.utils.BaseUtils;

import org.jetbrains.annotations.Nullable;

public class PullUpUtils {

    /**
     * 获取拉起的链接
     * @return  拉起的链接
     */
    public static String getPullUpUrl() {
        String url = PullUpConstant.getReferrer();
        if (url != null && url.startsWith("android-app://")) {
            url = url.substring(14);
        }
        return url;
    }

    /**
     * 拉起类型
     * @return  int
     */
    public static int getPullUpType() {
        LogMaker.Companion.info("PullUpUtils", "getPullUpType action: uri:");
        // 3 is the fallback type; an empty referrer returns it at once and skips adjustPullUpType.
        int pullUpType = 3;

        // 默认拉起
        if (TextUtils.isEmpty(PullUpConstant.getReferrer())) {
            return 3;
        } else {
            if (Intent.ACTION_VIEW.equals(PullUpConstant.getAction())) {
                // Each test asks whether the referrer occurs inside the listed literal, so a
                // referrer equal to a literal, or any substring of it, matches.
                if ("android-app://com.android.browser".contains(PullUpConstant.getReferrer())
                        || "android-app://com.huawei.browser".contains(PullUpConstant.getReferrer())
                        || "android-app://com.tencent.android.qqdownloader".contains(PullUpConstant.getReferrer())) {
                    // 外部浏览器拉起
                    pullUpType = 4;
                } else if ("android-app://com.android.mms".contains(PullUpConstant.getReferrer())) {
                    // 短信拉起
                    pullUpType = 9;
                } else {
                    // 应用外统一默认拉起类型
                    pullUpType = 1;
                }
            }
            // Checked after the first block, so a matching referrer overrides the type set there.
            if (Intent.ACTION_VIEW.equals(PullUpConstant.getAction())) {
                if ("android-app://com.huawei.android.pushagent".contains(PullUpConstant.getReferrer())) {
                    // 推送拉起
                    pullUpType = 2;
                }
            }
            if (Intent.ACTION_MAIN.equals(PullUpConstant.getAction())) {
                if ("android-app://com.android.packageinstaller".contains(PullUpConstant.getReferrer())
                        || "android-app://com.huawei.appmarket".contains(PullUpConstant.getReferrer())
                        || "android-app://com.huawei.android.launcher".contains(PullUpConstant.getReferrer())) {
                    // 默认拉起
                    pullUpType = 3;
                }
                // Runs after the check above, so if both match, 5 wins.
                if ("android-app://com.jallevio.client".contains(PullUpConstant.getReferrer())) {
                    // 包名拉起
                    pullUpType = 5;
                }
            }
        }
        // Applied last, so its matches override any type chosen above.
        pullUpType = adjustPullUpType(pullUpType);
        LogMaker.Companion.info("PullUpUtils", "getPullUpType pullUpType:");
        return pullUpType;
    }

    public static int adjustPullUpType(int pullUpType) {
        // The three checks need different actions, so at most one of them fires; with no match the
        // type passes through unchanged.
        if ("com.jallevio.client.GLOBAL_SEARCH_CLICKED".equals(
                PullUpConstant.getAction()) && "android-app://com.huawei.search".contains(PullUpConstant.getReferrer())) {
            // 全局搜索拉起
            pullUpType = 6;
        }
        if ("miniprogram.to.com.jallevio.client.prd".equals(
                PullUpConstant.getAction()) && "android-app://com.jallevio.client".contains(PullUpConstant.getReferrer())) {
            // 小程序拉起手机商城
            pullUpType = 7;
        }
        if ((Intent.ACTION_MAIN.equals(PullUpConstant.getAction()) || Intent.ACTION_VIEW.equals(
                PullUpConstant.getAction())) && "android-app://com.huawei.vassistant".contains(PullUpConstant.getReferrer())) {
            // 语音助手拉起手机商城
            pullUpType = 8;
        }
        return pullUpType;
    }

    /**
     * 获取拉起链接
     * @param intent {@link Intent}
     * @return  拉起链接
     */
    public static String getPullUpUrlFromIntent(Intent intent) {
        LogMaker.Companion.info("PullUpUtils", "getUrl");
        if (intent == null) {
            return "";
        }
        String urlString = "";

        // The stored action from PullUpConstant decides the branch, not intent.getAction(). Any
        // exception while parsing is logged and leaves the empty string.
        if (Intent.ACTION_VIEW.equals(PullUpConstant.getAction())) {
            try {
                urlString = parseLaunchUrl(intent, urlString);
            } catch (Exception exception) {
                LogMaker.Companion.debug("PullUpUtils", "getUrlString Exception");
            }
        }
        // Here the referrer must equal the literal exactly. The two shortcut-id extras are joined
        // with an underscore, and a missing extra appears as the text null.
        if ("com.jallevio.client.GLOBAL_SEARCH_CLICKED".equals(PullUpConstant.getAction()) && "android-app://com.huawei.search".equals(
                PullUpConstant.getReferrer())) {
            urlString = intent.getStringExtra(SearchManager.SUGGEST_COLUMN_SHORTCUT_ID);
            urlString += "_" + intent.getStringExtra(SearchManager.SUGGEST_COLUMN_SHORTCUT_ID + "_1");
        }

        LogMaker.Companion.info("PullUpUtils", "getUrl ");
        return urlString;
    }

    /**
     * Returns the given urlString when the Intent has no data. It returns the full URI text when
     * the prefix check fails or launchExtra is absent or unparsable. Otherwise it returns the
     * launchExtra URL, which may be null.
     */
    @Nullable
    public static String parseLaunchUrl(Intent intent, String urlString) {
        Uri uri = intent.getData();
        LaunchExtra launchExtra;

        if (uri == null) {
            return urlString;
        }
        urlString = uri.toString();
        // Only URIs starting with "jallevio" are unpacked; other URIs are returned whole.
        if (urlString.startsWith("jallevio")) {
            String jsonStr = SafeUriWrapper.getQueryParameterSafe(uri, "launchExtra");
            launchExtra = null;
            try {
                launchExtra = new Gson().fromJson(jsonStr, LaunchExtra.class);
            } catch (JsonSyntaxException e) {
                LogMaker.Companion.debug("PullUpUtils", "JsonSyntaxException");
            }
            if (launchExtra != null) {
                urlString = launchExtra.getUrl();
                // With an empty URL and exactly two params, the value of the param keyed prdId
                // goes first. Example: params [x=B, prdId=A] take the else branch and give "A_B";
                // only the first key is inspected.
                if (BaseUtils.isEmpty(urlString)
                        && launchExtra.getParams() != null
                        && launchExtra.getParams().size() == 2) {
                    if ("prdId".equals(launchExtra.getParams().get(0).getKey())) {
                        urlString = launchExtra.getParams().get(0).getValue()
                                + "_"
                                + launchExtra.getParams().get(1).getValue();
                    } else {
                        urlString = launchExtra.getParams().get(1).getValue()
                                + "_"
                                + launchExtra.getParams().get(0).getValue();
                    }
                }
            } else {
                return urlString;
            }
        }
        return urlString;
    }

    /**
     * 获取通知拦标题
     *
     * @return String
     */
    public static String getNotificationBarTitle() {
        String barTitle = null;
        // Calls getPullUpType, which logs on each call; a type of 2 gives a fixed title and
        // anything else gives null.
        if (2 == getPullUpType()) {
            barTitle = "通知栏拉起";
        }
        return barTitle;
    }
}
