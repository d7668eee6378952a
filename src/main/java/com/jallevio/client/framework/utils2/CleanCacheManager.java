/*
 * Measures and deletes the app's internal cache directory, plus the external one when external
 * storage is mounted. clearCache and getCacheSize cover the same two directories. Deletion goes
 * depth-first through deleteRecursive, and each delete passes through FileUtils.isSafePath in
 * deleteFile. Sizes are summed by getFolderSize and rendered in megabytes by formatSize. The
 * constructor's context is used only by getCacheSize; clearCache uses the context passed to it.
 */
package com.jallevio.client.framework.utils2;

import android.content.Context;
import android.os.Environment;

import com.android.logmaker.LogMaker;
import com.jallevio.client.framework.utils.FileUtils;

import java.io.File;
import java.math.BigDecimal;

/**
 * 清理缓存
 */
public class CleanCacheManager {

    public Context context;

    public CleanCacheManager(Context context) {
        this.context = context;
    }

    /**
     * clearCache
     *
     * @param context Context
     */
    public void clearCache(Context context) {
        // The cache directory itself is also deleted, not just its contents, when the path passes
        // the safety check.
        deleteRecursive(context.getCacheDir());
        // 判断sd卡是挂载的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir can return null; deleteRecursive handles that by returning
            // false.
            deleteRecursive(context.getExternalCacheDir());
        }
    }

    /**
     * 递归的删除文件包括文件夹
     *
     * @param fileOrFolderCk fileOrFolderCk
     * @return true for success
     */
    public final boolean deleteRecursive(File fileOrFolderCk) {
        if (fileOrFolderCk == null) {
            return false;
        }
        try {
            if (fileOrFolderCk.isDirectory()) {
                String[] children = fileOrFolderCk.list();
                // Children are deleted first because File.delete fails on a non-empty directory.
                if (children != null && children.length > 0) {
                    for (int i = 0; i < children.length; i++) {
                        boolean success = deleteRecursive(new File(fileOrFolderCk, children[i]));
                        // The first failing child stops the walk and leaves its remaining siblings
                        // in place.
                        if (!success) {
                            return false;
                        }
                    }
                }
                // 目录此时为空，可以删除
                return deleteFile(fileOrFolderCk);
            } else {
                return deleteFile(fileOrFolderCk);
            }
        } finally {
            // The finally block runs on every return path, making one more delete attempt on a
            // safe path and ignoring its result.
            if (FileUtils.isSafePath(fileOrFolderCk.getPath())) {
                fileOrFolderCk.delete();
            }
        }
    }

    public final boolean deleteFile(File fileOrFolderCl) {
        // Paths rejected by isSafePath are never deleted and report false, as does a
        // SecurityException, which is logged.
        if (FileUtils.isSafePath(fileOrFolderCl.getPath())) {
            try {
                return fileOrFolderCl.delete();
            } catch (SecurityException exception) {
                LogMaker.Companion.info("CleanCacheManager", "securityException");
            }
        }
        return false;
    }

    /**
     * getCacheSize
     *
     * @return cache size
     * @throws Exception Exception
     */
    public String getCacheSize() throws Exception {
        // The first log shows the internal size only, the second the combined total.
        long cacheSize = getFolderSize(context.getCacheDir());
        LogMaker.Companion.info("CleanCacheManager", "cacheSize : " + cacheSize);
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        LogMaker.Companion.info("CleanCacheManager", "cacheSize : " + cacheSize);
        return formatSize(cacheSize);
    }

    /**
     * formatSize
     *
     * @param size size
     * @return cacheSize
     */
    public String formatSize(double size) {
        double kiloByte = size / 1024;
        // Anything under 1024 bytes shows as "0M".
        if (kiloByte < 1) {
            return "0M";
        }
        double megaByte = kiloByte / 1024;
        String ckStr = Double.toString(megaByte);
        // Building from the string keeps the double's short decimal form instead of its exact
        // binary expansion.
        BigDecimal bd = new BigDecimal(ckStr);
        // Rounding is always upward: 2048 bytes gives 0.00195 MB and shows "0.01M"; 1049000 bytes
        // gives about 1.0004 MB and shows "1.01M".
        BigDecimal setScale = bd.setScale(2, BigDecimal.ROUND_UP);
        return setScale.toPlainString() + "M";
    }

    /**
     * getFolderSize
     *
     * @param file length of file
     * @return size
     * @throws Exception Exception
     */
    public final long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            // listFiles returns null for a non-directory or on an I/O error, so that counts as 0;
            // a null file throws inside the try and also yields 0.
            File[] fileList = file.listFiles();
            if (fileList == null || fileList.length <= 0) {
                return 0;
            }
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            LogMaker.Companion.info("CleanCacheManager", "com.jallevio.client.mine.manager.CleanCacheManager#getFolderSize");
        }
        return size;
    }
}
