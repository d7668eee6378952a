/*
 * Measures and deletes the app's internal cache directory and, when external storage is mounted,
 * its external cache directory as well. getTotalCacheSize adds up file lengths recursively through
 * getFolderSize and turns the byte count into a megabyte string with getFormatSize. clearAllCache
 * walks the same directories with deleteDir, which removes each directory's children depth-first
 * before the directory itself. Sizing uses the context given to the constructor, while
 * clearAllCache uses the context passed to it.
 */
package com.jallevio.client.common.manager;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

import o.ErrorLog;
import unnamed.FileUtils;

public class CleanCacheManager {
    private static final String TAG = "CleanCacheManager";

    private Context mContext;

    public CleanCacheManager(Context context) {
        mContext = context;
    }

    public String getTotalCacheSize() throws Exception {
        long cacheSize = getFolderSize(mContext.getCacheDir());
        ErrorLog.log(TAG, "cacheSize : " + cacheSize);

        // The external cache is counted only while storage is mounted. If getExternalCacheDir
        // still returns null, listFiles throws inside getFolderSize's try block and that directory
        // adds 0.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            cacheSize += getFolderSize(mContext.getExternalCacheDir());
        }
        ErrorLog.log(TAG, "cacheSize : " + cacheSize);
        return getFormatSize(cacheSize);
    }

    private long getFolderSize(File file) throws Exception {

        long size = 0;
        try {
            // listFiles returns null for a path that is not a directory or cannot be read, so that
            // level adds nothing. Any exception is logged and the sum gathered so far at this
            // level is returned.
            File[] fileList = file.listFiles();
            if (null != fileList && fileList.length > 0) {
                for (int i = 0; i < fileList.length; i++) {
                    if (fileList[i].isDirectory()) {
                        size = size + getFolderSize(fileList[i]);
                    } else {
                        size = size + fileList[i].length();
                    }
                }
            }
        } catch (Exception e) {
            ErrorLog.log(TAG,
                "com.jallevio.client.common.manager.CleanCacheManager#getFolderSize");
        }
        return size;
    }

    /**
     * 格式化文件大小
     *
     * @param size 原来的文件大小
     * @return 格式化之后的文件大小
     */
    public String getFormatSize(double size) {
        //最终文件大小
        double fileSize;
        //单位为k
        fileSize = size / 1024;
        // Anything under 1 KB shows as "0M": 512 bytes gives 0.5 KB. Larger sizes are rounded up,
        // so 1536000 bytes gives 1500 KB, which is 1.46484375 MB and becomes "1.47M", and 2048
        // bytes gives "0.01M".
        if (fileSize < 1) {
            return "0M";
        }
        //单位为M
        fileSize = fileSize / 1024;
        String fileStr = fileSize + "";
        BigDecimal bigDecimal = new BigDecimal(fileStr);
        return bigDecimal.setScale(2, BigDecimal.ROUND_UP).toPlainString() + "M";
    }

    /**
     * 清除缓存
     *
     * @param context
     */
    public void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Returns false as soon as one child fails. The finally block still runs on that early return
     * and tries to delete this directory, but the result stays false. Plain files skip the loop
     * and go straight to the delete, and a path that FileUtils.isSafePath rejects is never
     * deleted.
     */
    private boolean deleteDir(File dir) {
        if (dir != null) {
            boolean deleted = false;
            try {
                if (dir.isDirectory()) {
                    String[] children = dir.list();
                    if (null != children && children.length > 0) {
                        for (int i = 0; i < children.length; i++) {
                            boolean success = deleteDir(new File(dir, children[i]));
                            //如果删除不成功，直接退出
                            if (!success) {
                                return false;
                            }
                        }
                    }

                }
            } finally {
                if (FileUtils.isSafePath(dir.getPath())) {
                    deleted = dir.delete();
                }
            }
            return deleted;
        }
        return false;
    }

}
