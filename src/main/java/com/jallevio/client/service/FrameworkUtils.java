package com.jallevio.client.service;

import android.content.Context;

import com.jallevio.client.framework.utils2.PageUtils;

/**
 * Order links that WebViewManager opens outside the native order page. Which orders those are is
 * not in the tree: none, so every order link opens the native order page.
 */
public class FrameworkUtils {
    public static boolean isSpecialOrderUrl(String url) {
        return false;
    }

    public static void openSpecialOrder(String url, Context context) {
        PageUtils.openH5Page(context, url);
    }
}
