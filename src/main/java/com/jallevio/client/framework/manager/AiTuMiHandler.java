/*
 * Opens a URL in the single-page web container. If the URL's host is a whole entry of a stored
 * list of domains that need login, and no recent login is recorded, the URL is first wrapped in
 * the app's login redirect. A toast follows the navigation. genLoginUrl builds that redirect with
 * the target encoded as its url parameter. isAiTuMi reports whether a URL is such a redirect
 * mentioning the configured host, or is served directly from that host.
 */
package com.jallevio.client.framework.manager;

import android.content.Context;
import android.text.TextUtils;

import com.jallevio.client.framework.R;

import java.io.UnsupportedEncodingException;

import unnamed.LogManager;
import unnamed.LoginUtils;
import unnamed.PageUtils;
import com.jallevio.client.framework.sp.SharedPerformanceManager;
import com.jallevio.client.framework.utils2.ToastUtils;
import unnamed.UriUtils;
import com.jallevio.client.framework.constant.EnvConstants;
import unnamed.StringCodec;

/**
 * AiTuMi 处理
 *
 */
public class AiTuMiHandler {

    private static final String TAG = "AiTuMiHandler";

    /**
     * AiTuMi 处理
     *
     * @param context      当前context
     * @param preferences  preferences
     * @param url          url
     * @param isFinishCurr 本页面是否finish
     * @param returnCode   返回码
     */
    public static void aiTuMiOpera(Context context, SharedPerformanceManager preferences,
        String url, boolean isFinishCurr, int returnCode) {
        // Starts as the original URL and is replaced only when every login condition below holds.
        String iTuMiUrl = url;

        String thirdDomains = preferences.getEncryptString("appNeedLoginThirdDomainNew", "");
        String currDomain = UriUtils.getHostFromString(url);

        // The host must match a whole entry of the stored list, not just part of one.
        if (!TextUtils.isEmpty(thirdDomains) && !TextUtils.isEmpty(currDomain)
                && LoginUtils.isDomainListEntry(thirdDomains, currDomain)
                && !LoginUtils.isRecentlyLoggedIn()) {
            iTuMiUrl = genLoginUrl(url);
        }
        // The path picks the single-page web route. The toast below is shown whether or not the
        // URL was wrapped.
        PageUtils.navigateToPath(iTuMiUrl, context, "/commonh5/singlepage", isFinishCurr,
            returnCode);
        ToastUtils.getInstance().showToast(context, R.string.tourmet_toast_txt);
    }

    public static String genLoginUrl(String url) {
        String iTuMiUrl = url;
        try {
            // The target is encoded so its own query string travels as one value of the url
            // parameter.
            iTuMiUrl = EnvConstants.getBaseUrl() + "/account/applogin?url=" + StringCodec.encodeUrl(iTuMiUrl);
        } catch (UnsupportedEncodingException e) {
            // On encoding failure, the original URL is returned unwrapped.
            LogManager.LoggerProx.logError(TAG, "THIRD_SHOPPING_GUIDE url encode fail");
        }
        return iTuMiUrl;
    }

    /**
     * url为包含AiTuMi域名的登录url，或其域名即为AiTuMi域名时返回true，否则false
     *
     * @param context context
     * @param url     url
     * @return true false
     */
    public static boolean isAiTuMi(Context context, String url) {
        String currDomain = UriUtils.getHostFromString(url);
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Both tests are substring checks on the whole URL. A login redirect therefore matches
        // when the host appears anywhere in it, including inside the encoded target. A plain URL
        // matches only when its host equals the configured host exactly.
        if ((url.contains(EnvConstants.getBaseUrl() + "/account/applogin")
                && url.contains(EnvConstants.getAitumiHost()))
                || EnvConstants.getAitumiHost().equals(currDomain)){
            return true;
        }
        return false;
    }
}
