/*
 * Entry points that run the native login and, when it succeeds, may continue with CasLoginManager
 * in a WebView. login derives the callback URL from the incoming page URL. nativeLogin uses a
 * fixed synchronization URL and lets CasLoginManager build its own WebView, while
 * nativeLoginWithoutCas stops after the native step. Every entry point does nothing when the
 * context is null.
 */
package com.jallevio.client.common.manager.login;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.utils.BaseUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class LoginProxy {
    private static final String TAG = "LoginProxy";
    private static final String MEMBER_POINT = "/member/point";

    public static void login(final Context context, final int activityIndex, final WebView webView, final String url) {
        if (context == null) {
            return;
        }
        LogMaker.debug(TAG, "url = " + url + " activityIndex = " + activityIndex);

        // The callback URL is computed before the native login starts, so the listener captures a
        // fixed value.
        final String callbackUrl = getCallbackUrl(url, activityIndex);

        LogMaker.debug("loginTime", "before sdk 登陆");
        new NativeLoginManager(context).nativeLogin(activityIndex, new SimpleNativeLoginListener() {
            @Override
            public void onNativeLoginSucceed() {
                LogMaker.debug("loginTime", "before UP 登陆");
                // Only success is overridden here, so the web step runs only after a successful
                // native login.
                new CasLoginManager(context, webView, callbackUrl).casLogin(activityIndex);
            }
        });
    }

    public static void nativeLogin(final Context context, final int activityIndex) {
        if (context == null) {
            return;
        }
        LogMaker.debug(TAG, " activityIndex = " + activityIndex);
        LogMaker.debug("loginTime", "before sdk 登陆");

        new NativeLoginManager(context).nativeLogin(activityIndex, new SimpleNativeLoginListener() {
            @Override
            public void onNativeLoginSucceed() {
                LogMaker.debug("loginTime", "before UP 登陆");
                // A null WebView makes CasLoginManager create its own.
                new CasLoginManager(context, null, "https://mw.shop.example/shop/account/synchronization").casLogin(activityIndex);
            }
        });
    }

    public static void nativeLoginWithoutCas(final Context context, final int activityIndex) {
        if (context == null) {
            return;
        }
        LogMaker.debug(TAG, " nativeLoginWithoutCas");
        // The empty success callback means the login ends after the native step.
        new NativeLoginManager(context).nativeLogin(activityIndex, new SimpleNativeLoginListener() {
            @Override
            public void onNativeLoginSucceed() {
            }
        });
    }

    public static void loginOut(final Context context) {
        if (context == null) {
            return;
        }
        new NativeLoginManager(context).logout();
    }

    /**
     * Takes the "url" query parameter, URL-decodes it as UTF-8 and turns "&amp;" back into "&". If
     * the decoded value contains both the specific host marker and redirectUrl, the nested
     * redirectUrl parameter is used instead. A decode error leaves the result empty.
     */
    private static String getRedirectUrl(String url) {
        String resultUrl = "";
        try {
            if (!BaseUtils.isEmpty(url)) {
                Uri uri = Uri.parse(url);
                String urlPara = uri.getQueryParameter("url");
                LogMaker.debug(TAG, "urlPara = " + urlPara);
                if (urlPara != null) {
                    resultUrl = URLDecoder.decode(urlPara, "UTF-8");
                    LogMaker.debug(TAG, "decode urlPara = " + resultUrl);
                    resultUrl = resultUrl.replaceAll("&amp;", "&");
                    LogMaker.debug(TAG, "final decode urlPara = " + resultUrl);
                    if (resultUrl.contains("aihuishou")
                            && resultUrl.contains("redirectUrl")) {
                        Uri redirectUri = Uri.parse(resultUrl);
                        resultUrl = redirectUri.getQueryParameter("redirectUrl");
                    }

                }
            }
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            LogMaker.debug(TAG, "decode url error");
        }
        // Relative results get the site base prepended, with a leading slash dropped first to
        // avoid a double slash. Example: /product/1 becomes the base followed by product/1.
        if (!BaseUtils.isEmpty(resultUrl) && !resultUrl.startsWith("http")) {
            if (resultUrl.startsWith("/")) {
                resultUrl = resultUrl.substring(1);
            }
            resultUrl = "https://mw.shop.example/" + resultUrl;
        }
        LogMaker.debug(TAG, "resultUrl = " + resultUrl);
        return resultUrl;
    }

    /**
     * The member-point path passes through unchanged. Otherwise a redirect URL is used when
     * present, with commas encoded, so a,b becomes a%2Cb. Without one, the activity's page URL is
     * used with the site base replaced by /, which makes it a relative path.
     */
    private static String getCallbackUrl(String url, int activityIndex) {
        String resultUrl;
        if (MEMBER_POINT.equals(url)) {
            resultUrl = MEMBER_POINT;
        } else {
            resultUrl = getRedirectUrl(url);
            if (BaseUtils.isEmpty(resultUrl)) {
                resultUrl = BaseUtils.getPageUrl(activityIndex);
                if (!BaseUtils.isEmpty(resultUrl)) {
                    resultUrl = resultUrl.replaceAll("https://mw.shop.example/", "/");
                }
            } else {
                resultUrl = resultUrl.replaceAll(",", "%2C");
            }
        }
        return resultUrl;
    }

}
