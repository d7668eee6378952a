/*
 * Reads a small text file into one UTF-8 string, either from the file system or from the app's
 * assets. When the file is missing, the AssetManager is null or an IOException occurs, it logs the
 * problem and returns null. The enum has one instance and no state: both readers are static and
 * sit beside shared string and status constants.
 */
package com.jallevio.client.framework.rn.hotupdate;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import unnamed.LogManager;

/**
 * RN bundle 配置及文件读取
 */
public enum BundleConfig {
    INSTANCE;

    public static final String RN_DEFAULT = "rn";

    public static final String RN_UPDATE = "rn_update";

    private static final String TAG = "BundleConfig";


    public static final int STATUS_ON = 0;

    public static final int STATUS_OFF = -1;

    /**
     * 读取文件内容
     *
     * @param filePath 文件路径
     * @return 文件内容，读取失败返回null
     */
    public static String readSimpleFileContent(String filePath) {
        LogManager.getInstance().logInfo(TAG, "readSimpleFileContent " + filePath);
        String result = null;
        File file = new File(filePath);
        if (file.exists()) {
            try (FileInputStream inputStream = new FileInputStream(file)) {
                // The buffer is sized by available() and filled by a single read, so the whole
                // file is expected in one call. For an empty file the buffer has length zero and
                // read returns 0, so the result is an empty string rather than null.
                byte[] buff = new byte[inputStream.available()];
                int len = inputStream.read(buff);
                if (len != -1) {
                    result = new String(buff, StandardCharsets.UTF_8);
                }
            } catch (IOException e) {
                LogManager.getInstance().logError(TAG, "readSimpleFileContent err " + e.getMessage());
            }
        } else {
            LogManager.getInstance().logError(TAG, "file not exist");
        }
        return result;
    }

    /**
     * 读取assets中的文件内容
     *
     * @param assetManager AssetManager
     * @param filePath assets中的文件路径
     * @return 文件内容，读取失败返回null
     */
    public static String readSimpleFileContentFromAsset(AssetManager assetManager, String filePath) {
        String result = null;
        if (assetManager != null) {
            try(InputStream inputStream = assetManager.open(filePath)) {
                // This uses the same single-read approach as the file reader. An asset path that
                // cannot be opened throws IOException, which is logged, and the method returns
                // null.
                byte[] buff = new byte[inputStream.available()];
                int len = inputStream.read(buff);
                if (len != -1) {
                    result = new String(buff, StandardCharsets.UTF_8);
                }
            } catch (IOException e) {
                LogManager.getInstance().logError(TAG, "readSimpleFileContentFromAsset err " + e.getMessage());
            }
        } else {
            LogManager.getInstance().logError(TAG, "assetFile not exist");
        }
        return result;
    }
}
