// Stand-in for Huawei SecureAndroid (com.huawei.secure.android.common): written from the app's callers.
package com.huawei.secure.android.common.util;

import android.net.Uri;

public class UrlUtil {
    /**
     * True for a url whose scheme is https and that names a host.
     */
    public static boolean a(String url) {
        if (url == null) {
            return false;
        }
        Uri uri = Uri.parse(url.trim());
        return "https".equalsIgnoreCase(uri.getScheme()) && uri.getHost() != null && !uri.getHost().isEmpty();
    }

    /**
     * True for a page that the app ships itself (file:///android_asset/...).
     */
    public static boolean b(String url) {
        return url != null && url.trim().startsWith("file:///android_asset/") && !url.contains("..");
    }
}
