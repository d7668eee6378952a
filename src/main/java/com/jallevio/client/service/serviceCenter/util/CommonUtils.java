package com.jallevio.client.service.serviceCenter.util;

import android.text.TextUtils;

import com.jallevio.client.service.Logger;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 通用工具类
 *
 */
public final class CommonUtils {

    /**
     * Private constructor, no instances.
     */
    private CommonUtils() {
        // 构造函数
    }

    /**
     * TAG
     */
    private static final String LOG_TAG = "CommonUtils";

    /**
     * Closes the stream, logging any error.
     * 
     * @param is FileInputStream
     * @param tag String
     */
    public static void close(FileInputStream is, String tag) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                if (TextUtils.isEmpty(tag)) {
                    Logger.e(LOG_TAG, e.getMessage());
                } else {
                    Logger.e(tag, e.getMessage());
                }
            }
        }
    }

    /**
     * Closes the stream, logging any error.
     * 
     * @param is InputStream
     * @param tag String
     */
    public static void close(InputStream is, String tag) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                if (TextUtils.isEmpty(tag)) {
                    Logger.e(LOG_TAG, e.getMessage());
                } else {
                    Logger.e(tag, e.getMessage());
                }
            }
        }
    }

    /**
     * Closes the stream, logging any error.
     * 
     * @param os OutputStream
     * @param tag String
     */
    public static void closeOutputStream(OutputStream os, String tag) {
        if (os != null) {
            try {
                os.close();
            } catch (IOException e) {
                if (TextUtils.isEmpty(tag)) {
                    Logger.e(LOG_TAG, e.getMessage());
                } else {
                    Logger.e(tag, e.getMessage());
                }
            }
        }
    }

    /**
     * Logs the exception message, if any.
     * 
     * @param e Exception
     * @param tag String
     */
    public static void logException(Exception e, String tag) {
        if (e != null && e.getMessage() != null) {
            Logger.e(tag, e.getMessage());
        }
    }
}
