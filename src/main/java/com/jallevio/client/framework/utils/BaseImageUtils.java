/*
 * Builds image URLs from a root path that is loaded lazily from encrypted preferences, with
 * EnvConstants' image server path as the default. rootPath is cached in a static field, and
 * setRootPath can override it. Relative paths are prefixed with the root, and a spliter plus
 * suffix is appended unless the path already ends with the suffix.
 */
package com.jallevio.client.framework.utils;

import android.text.TextUtils;

import com.jallevio.client.common.uibase.app.CommonApplication;
import com.jallevio.client.framework.constant.EnvConstants;
import com.jallevio.client.framework.sp.SharedPerformanceManager;

import java.util.Locale;

/**
 * 图片Utils
 *
 */
public class BaseImageUtils {
    /**
     * Null or empty means "not loaded". Setting it empty through setRootPath makes the next
     * getRootPath reload it from preferences.
     */
    public static String rootPath;

    /**
     * 生成完整地址
     *
     * @param urlPath 相对地址
     * @return 完整地址
     */
    public static String withRootPath(String urlPath) {
        if (TextUtils.isEmpty(urlPath)) {
            return "";
        }
        return new StringBuilder().append(getRootPath()).append(urlPath).toString();
    }

    public static String buildImageUrl(String urlPath, String spliter, String suffix) {
        if (TextUtils.isEmpty(urlPath) || TextUtils.isEmpty(suffix)) {
            return "";
        }

        final String rootPath = getRootPath();
        // The check is case-insensitive and also matches "https". Absolute URLs never get the root
        // prefix.
        if (urlPath.toLowerCase(Locale.ROOT).startsWith("http")) {
            if (urlPath.endsWith(suffix)) {
                return urlPath;
            }
            return new StringBuilder().append(urlPath).append(spliter).append(suffix).toString();
        } else {
            if (urlPath.endsWith(suffix)) {
                return new StringBuilder().append(rootPath).append(urlPath).toString();
            }

            // Example: root "R", urlPath "/a/b.jpg", spliter "_", suffix "200x200" gives
            // "R/a/b.jpg_200x200".
            return new StringBuilder().append(rootPath).append(urlPath).append(spliter).append(suffix).toString();
        }
    }

    public static String getRootPath() {
        if (TextUtils.isEmpty(rootPath)) {
            rootPath = SharedPerformanceManager.getInstance(CommonApplication.getInstance()).getEncryptString(
                    "MEDIA.SERVER.IMAGE.ROOT.PATH", EnvConstants.getImageServerPath());
        }
        return rootPath;
    }

    public static void setRootPath(String rootPath) {
        BaseImageUtils.rootPath = rootPath;
    }
}
