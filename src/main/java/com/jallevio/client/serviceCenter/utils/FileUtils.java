/*
 * Saves, reads and deletes the service centre data files, with a shared copy loop that ZipUtils
 * also uses.
 */
package com.jallevio.client.serviceCenter.utils;

import android.content.Context;

import com.android.logmaker.LogMaker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 服务中心数据文件的读写
 */
public final class FileUtils {

    private static final String TAG = "FileUtils";

    private FileUtils() {
    }

    /**
     * 把输入流保存为文件
     *
     * @param in 输入流
     * @param context 上下文
     * @param path 文件路径
     * @return 是否保存成功
     */
    public static boolean saveFile(InputStream in, Context context, String path) {
        // Only the output is closed here; the input stream stays open for the caller to close.
        try (OutputStream out = new FileOutputStream(path)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            LogMaker.error(TAG, "saveFile failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * 读取文件内容(UTF-8)
     *
     * @param path 文件路径
     * @return 文件内容
     * @throws IOException 读取失败
     */
    public static String readFile(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            // The whole file is held in memory before being decoded as UTF-8.
            return out.toString("UTF-8");
        }
    }

    /**
     * 删除文件
     *
     * @param path 文件路径
     */
    public static void deleteFile(String path) {
        File file = new File(path);
        // Directories and missing paths are left alone without logging; only a failed delete of a
        // file is logged.
        if (file.isFile() && !file.delete()) {
            LogMaker.error(TAG, "deleteFile failed");
        }
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[4096];
        // Copies in 4 KB chunks until read reports the end of the stream and closes neither
        // stream, which lets ZipUtils copy one entry at a time.
        for (int count; (count = in.read(buffer)) > 0;) {
            out.write(buffer, 0, count);
        }
    }
}
