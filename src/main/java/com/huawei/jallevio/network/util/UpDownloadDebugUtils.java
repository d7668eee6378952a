/*
 * Logs one info line and returns the given builder unchanged, so the global request config keeps
 * every setting it already had.
 */
package com.huawei.jallevio.network.util;

import com.android.logmaker.LogMaker;
import com.huawei.hms.network.file.api.GlobalRequestConfig;

/**
 * 调试模式下的上传下载配置
 */
public class UpDownloadDebugUtils {

    /**
     * 调试模式：记录配置来源，其余沿用默认配置
     */
    public static GlobalRequestConfig.Builder applyDebugConfig(GlobalRequestConfig.Builder builder) {
        LogMaker.Companion.info("UpDownloadDebugUtils", "applyDebugConfig");
        return builder;
    }
}
