/*
 * Decides whether a URL is taken over by one of a list of interceptors, and whether a URL matches
 * a fixed set of skip keywords. checkIntercept asks each listener in list order, while isSkipUrl
 * does substring matching against skipUrlKeywords, which is filled once when the class loads.
 */
package com.jallevio.client.framework.web;

import android.text.TextUtils;

import com.jallevio.client.framework.constant.URLConstants;
import com.jallevio.client.framework.utils.BaseUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.LogManager;

public class UrlIntercepterUtils {

    /**
     * Entries are matched as substrings anywhere in the URL, not as whole URLs.
     */
    public static final ArrayList<String> skipUrlKeywords = new ArrayList<String>() {
        {
            add(URLConstants.getVersionCheckUrl());
        }
    };

    /**
     * Returns true at the first interceptor that claims the URL, after calling its onUrlLoaded. An
     * interceptor tagged "RecyclerInterceptor" is notified but does not end the loop, so later
     * interceptors still get the URL. A null or empty list yields false.
     */
    public static boolean checkIntercept(List<IUrlIntercepter> listeners, String url) {
        if (BaseUtils.isListEmpty(listeners)) {
            return false;
        }
        for (IUrlIntercepter listener : listeners) {
            if (listener.interceptUrl(url)) {
                listener.onUrlLoaded(url);
                if ("RecyclerInterceptor".equals(listener.getTag())) {
                    LogManager.Companion.logInfo("UrlIntercepterUtils", "checkIntercept RecyclerInterceptor");
                    continue;
                }
                LogManager.Companion.logInfo("UrlIntercepterUtils", "checkIntercept other interceptor");
                return true;
            }
        }
        return false;
    }

    public static boolean isSkipUrl(String url) {
        // An empty or null URL never counts as skipped.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        for (String keyword : skipUrlKeywords) {
            if (url.contains(keyword)) {
                return true;
            }
        }

        return false;
    }
}
