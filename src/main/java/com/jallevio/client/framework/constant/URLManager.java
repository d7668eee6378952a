/*
 * Builds web URLs from EnvConstants and EnvManager and extracts host names from them. A single
 * lazily created instance serves the instance methods, and the static helpers delegate to
 * EnvManager and UriUtils.
 */
package com.jallevio.client.framework.constant;

import android.text.TextUtils;

import com.android.logmaker.LogMaker;
import com.jallevio.client.env.EnvManager;
import com.jallevio.client.framework.manager.WhiteListManager;
import com.jallevio.client.framework.utils2.URLUtils;
import com.jallevio.client.framework.utils2.UriUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;

public class URLManager {
    public static final String TAG = "URLManager";
    public static volatile URLManager instance;

    // Host part of the main host URL: text after "//" up to the first "/"
    public String getMainHost() {
        return EnvConstants.getMainHost().split("//")[1].split("/")[0];
    }

    public static URLManager getInstance() {
        // Double-checked locking: the field is volatile, so a thread that sees it non-null also
        // sees a fully built object, and the lock lets only one thread construct it.
        if (instance == null) {
            synchronized (URLManager.class) {
                if (instance == null) {
                    instance = new URLManager();
                }
            }
        }
        return instance;
    }

    // Mall URL without its scheme prefix
    public String getMallHost() {
        // Keeps only the text between the first and second "//". As in getMainHost, a value
        // without "//" throws ArrayIndexOutOfBoundsException.
        return EnvConstants.getMallUrl().split("//")[1];
    }

    public String getRulesCenterUrl() {
        return EnvConstants.getRulesHost() + "/#/rulesCenter/home";
    }

    public String getEvaluateSuccessUrl() {
        try {
            // A white-list value of "1" picks the portal route form, and any other value, null
            // included, picks the member path form. statHost is joined with no slash added, so it
            // needs its own trailing "/". The backto target is UTF-8 encoded, and both forms end
            // in "&", so text a caller appends becomes another query parameter.
            if (TextUtils.equals(WhiteListManager.getInstance().getDataByKey("evaluate_switch_to_rn"), "1")) {
                return EnvConstants.getStatHost() + "portal/member/index.html?targetRoute=evaluateSuccess&backto=" + URLUtils.encodeUtf8(EnvConstants.getStatHost() + "portal/member/index.html?targetRoute=prdRemarkView&flag=1") + "&";
            }
            return EnvConstants.getStatHost() + "member/order/evaluate/success?backto=" + URLUtils.encodeUtf8(EnvConstants.getStatHost() + "member/evaluateOrder?flag=1") + "&";
        } catch (UnsupportedEncodingException e) {
            LogMaker.Companion.error(TAG, "getEvaluateSuccessUrl UnsupportedEncodingException");
            // On an encoding failure the caller gets "" instead of an exception.
            return "";
        }
    }

    public static String getCommonUrl(String key) {
        return EnvManager.getInstance().getCommonUrl(key);
    }

    public static String getEnvUrl(String key) {
        return getEnvUrlWithSeparator(key, false);
    }

    public static String getEnvUrlWithSeparator(String key, boolean withSeparator) {
        StringBuilder sb = new StringBuilder();
        sb.append(EnvManager.getInstance().getEnvUrl(key));
        // With true, File.separator ("/" on Android) is appended to the resolved value; getEnvUrl
        // passes false, so it returns the value unchanged.
        sb.append(withSeparator ? File.separator : "");
        return sb.toString();
    }

    public static String getHost(String url) {
        return UriUtils.getHost(url);
    }
}
