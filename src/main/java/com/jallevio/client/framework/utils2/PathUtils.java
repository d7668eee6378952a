/*
 * Path helpers: prependBaseUrl turns a relative path into a full URL by prefixing the environment
 * base URL, and getDefaultPath yields an empty path.
 */
package com.jallevio.client.framework.utils2;

import android.text.TextUtils;

import com.jallevio.client.framework.constant.EnvConstants;

/**
 * 封装接口或其他类工具方法
 */
public class PathUtils {

    /**
     * 获取默认路径，当前固定返回空字符串
     *
     * @return String
     */
    public static String getDefaultPath() {
        return "";
    }

    public static String prependBaseUrl(String pathName) {
        if (pathName == null) {
            return null;
        }
        // Paths starting with "http", including https, are returned as given. Other paths also
        // stay unchanged when UriUtils finds a non-empty host; only a path without a host gets the
        // base URL prefix.
        if (!pathName.startsWith("http")) {
            String baseUrl = UriUtils.getHost(pathName);
            if (TextUtils.isEmpty(baseUrl)) {
                return EnvConstants.getBaseUrl() + pathName;
            }
        }
        return pathName;
    }

}
